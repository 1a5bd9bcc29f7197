/*
 * Handles one download's callbacks. On start it logs an analytics event to LocalStore. On finish
 * it copies the cached file to its final save path and logs a success event with the APK's package
 * name. It then removes the task from its PreloadQueue and either runs the next task or dispatches
 * a message. On progress it publishes throttled ProgressEvents through DownloadManager.
 * info.extras picks the flow: "preload_bkg" sends no events but uses the preload queue,
 * "preload_file" uses the auto-download event keys and the preload queue, and any other value uses
 * the click-download keys and the download queue.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.tools.Utils;
import app.util.StringHelper;

public class DownloadEventReporter implements DownloadCallback {
  /**
   * 4096 bytes, one of the two thresholds that onProgress must pass before it publishes.
   */
  private static final int REPORT_BYTES = 1024 * 4;
  /**
   * The time and byte count of the last publish both start at 0, so the first progress call past
   * the thresholds publishes.
   */
  public long lastReportTime;
  public final DownloadInfo info;
  public DownloadManager manager;
  public long lastReportedBytes;

  public DownloadEventReporter(Context context, DownloadInfo info) {
    this.info = info;
    manager = DownloadManager.getInstance();
  }

  @Override
  public void onStart(Context context, DownloadRequest request, long totalBytes) {
    if ("preload_bkg".equals(info.extras)) {
      // background preloads are not reported
    } else if ("preload_file".equals(info.extras)) {
      String id = info.id;
      String uri = info.uri;
      // Events are logged only when the id has non-whitespace content; the url is not checked.
      if (id != null && id.trim().length() != 0) {
        try {
          JSONObject object = new JSONObject();
          object.put("id", id);
          object.put("url", uri);
          if (LogConfig.debug) {
            Logger.debug("reportEventAutoDownloadStart,KEY = NRAuDown,value=" + object.toString());
          }
          LocalStore.getInstance(context).onEvent("NRAuDown", 0, object.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    } else {
      String id = info.id;
      String uri = info.uri;
      if (id != null && id.trim().length() != 0) {
        try {
          JSONObject object = new JSONObject();
          object.put("id", id);
          object.put("url", uri);
          if (LogConfig.debug) {
            Logger.debug("reportEventClickDownloadStart,KEY = NRClDown,value=" + object.toString());
          }
          LocalStore.getInstance(context).onEvent("NRClDown", 0, object.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onFinish(Context context, DownloadRequest request, byte[] md5) {
    if (LogConfig.debug) {
      StringHelper.printBuilder(StringHelper.newBuilderWith("download info extras is : ").append(info.extras)
          .append(", uri is : "), info.uri);
    }

    // Only a 200 result triggers the copy. The copy's outcome then overwrites resultCode, so later
    // steps see 200 only if the file reached completeSaveFile.
    if (request.resultCode == 200) {
      File cacheFile = request.file;
      // 文件下载完毕成功后才将文件移动到存储文件夹, 避免存储文件损坏
      File completeSaveFile = new File(DownloadUtils
          .generateCompleteSaveFilePath(info.uri, info.id));
      if (LogConfig.debug)
          Logger.debug(StringHelper.newBuilderWith("generateCompleteSaveFilePath fileName: ")
              .append(completeSaveFile.getAbsolutePath()).toString());
      // store file path
      request.file = completeSaveFile;
      // Starts as the failure code, and only a successful copy replaces it with 200 by breaking
      // out of the labelled block. A false return or an exception falls through to deleting the
      // target.
      int copyResult = 492;
      copy:
      {
        if (cacheFile != null) {
          try {
            if (Utils.copyFile(cacheFile, completeSaveFile)) {
              copyResult = 200;
              break copy;
            }
          } catch (Throwable e) {
            if (LogConfig.debug) e.printStackTrace();
          }
          request.file.delete();
        } else {
          Logger.debug("copy fail cacheFile=" + cacheFile + ", targetFile=" + request.file);
        }
      }
      request.resultCode = copyResult;
    }

    // getPackageArchiveInfo parses the saved file as an APK. A non-APK or unreadable file returns
    // null, so no success event is sent, although the result still stays 200.
    if (request.resultCode == 200 && !"preload_bkg".equals(this.info.extras)
        && request.file != null) {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager
          .getPackageArchiveInfo(request.file.getAbsolutePath(), 0);

      if (packageInfo != null) {
        if ("preload_file".equals(info.extras)) {
          String id = info.id;
          String uri = info.uri;
          String packageName = packageInfo.packageName;
          if (id != null && id.trim().length() != 0) {
            try {
              JSONObject object = new JSONObject();
              object.put("id", id);
              object.put("url", uri);
              object.put("pkgname", packageName);
              if (LogConfig.debug) {
                Logger.debug("reportEventAutoDownloadSuccess,KEY = NRAuDownSu,value=" + object.toString());
              }
              LocalStore.getInstance(context).onEvent("NRAuDownSu", 0, object.toString());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        } else {
          String id = info.id;
          String uri = info.uri;
          String packageName = packageInfo.packageName;
          if (id != null && id.trim().length() != 0) {
            try {
              JSONObject object = new JSONObject();
              object.put("id", id);
              object.put("url", uri);
              object.put("pkgname", packageName);
              if (LogConfig.debug) {
                Logger.debug("reportEventClickDownloadSuccess,KEY = NRClDownSu,value=" + object.toString());
              }
              LocalStore.getInstance(context).onEvent("NRClDownSu", 0, object.toString());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }

    // handle queue
    boolean dequeue = false;
    // The task is removed from its queue by this key built from id and uri; the returned flag is
    // only logged.
    String key = TaskKeyBuilder.build(info.id, info.uri);

    if (!"preload_bkg".equals(info.extras) && !"preload_file".equals(info.extras)) {
      dequeue = PreloadQueue.download.dequeue(key);
      if (LogConfig.debug) Logger.debug("dequeue download success: " + dequeue);
    } else {
      dequeue = PreloadQueue.preload.dequeue(key);
      if (LogConfig.debug) Logger.debug("dequeue preload success: " + dequeue);
    }

    int resultCode = request.resultCode;
    AppInfo appInfo = DownloadUtils.getAppInfo(info.id);
    // A successful download whose AppInfo reports isPandora is also submitted to TaskScheduler.
    if (appInfo != null && resultCode == 200 && appInfo.isPandora()) {
      TaskScheduler.getInstance().submit(appInfo);
    }

    MessageDispatcher dispatcher = MessageDispatcher.getInstance();
    int code = request.resultCode;
    String type = info.extras;
    String rcmId = info.id;
    if (LogConfig.debug) {
      StringHelper.printBuilder(new StringBuilder().append("resultCode=").append(code).append(", type=")
          .append(type).append(", rcmID="), rcmId);
    }
    // Regular downloads start the next queued download whether this one succeeded or not, and only
    // success sends message 7 with a Task naming the id. Preload tasks run the next preload, or
    // send message 8 after 1000 ms when the preload queue is empty.
    if (!"preload_bkg".equals(type) && !"preload_file".equals(type)) {
      PreloadQueue.download.executeNext();
      if (code == 200) {
        MessageDispatcher.Task task = new MessageDispatcher.Task();
        task.type = "download";
        task.id = rcmId;
        task.source = "download";
        dispatcher.sendMessage(7, task, -1L);
      }
    } else {
      PreloadQueue queue = PreloadQueue.preload;
      if (queue.isEmpty()) {
        if (LogConfig.debug) Logger.debug("preload queue is empty");
        dispatcher.sendMessage(8, null, 1000L);
      } else {
        boolean next = queue.executeNext();
        if (LogConfig.debug) Logger.debug("preload execute next success " + next);
      }
    }
  }

  @Override
  public void onProgress(Context context, DownloadRequest request, long bytes) {
    // Progress is ignored while the request has no file.
    if (request.file != null) {
      long now = System.currentTimeMillis();
      // Publishes when more than 4096 new bytes and more than 1500 ms have passed since the last
      // publish, or when bytes equals totalBytes. Example: after a publish at 10000 bytes, a call
      // at 14200 bytes and 1600 ms later publishes, but one at 14000 bytes does not, since 4000 is
      // not above 4096.
      if (((bytes - lastReportedBytes) > REPORT_BYTES && ((now - lastReportTime) > 1500L)) || bytes == request.totalBytes) {
        final ProgressEvent event = new ProgressEvent();
        // The event carries request.downloadedBytes, not the bytes argument.
        event.bytes = request.downloadedBytes;
        manager.publishProgress(event);
        lastReportedBytes = bytes;
        lastReportTime = now;
      }
    }
  }
}
