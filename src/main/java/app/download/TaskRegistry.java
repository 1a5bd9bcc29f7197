/*
 * Keeps a static, insertion-ordered map of TaskEntry objects keyed by task id. findTask looks one
 * up and returns null for an empty id or an unknown key.
 */
package app.download;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class TaskRegistry {
  public static Map<String, DownloadUtils.TaskEntry> tasks = new LinkedHashMap<String, DownloadUtils.TaskEntry>();

  public static synchronized DownloadUtils.TaskEntry findTask(String taskId) {
    if (TextUtils.isEmpty(taskId)) {
      return null;
    }
    // Also locks the map itself, so any code that writes while holding the tasks lock cannot
    // change it between containsKey and get.
    synchronized (tasks) {
      if (tasks.containsKey(taskId)) {
        return tasks.get(taskId);
      }
    }
    return null;
  }
}
