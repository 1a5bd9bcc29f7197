/*
 * Holds the uri, id, size, allowed network types and extras tag of one download task, and toString
 * prints all of them for logging.
 */
package app.download;

import app.util.StringHelper;

public final class DownloadInfo {
  public String uri;
  public long size;
  public String allowedNetworkTypes;
  public String id;
  public String extras;

  @Override
  public String toString() {
    return StringHelper.newBuilderWith("notify id: ").append(id).append(", uri: ").append(uri)
        .append(", size: ").append(size).append(", allowedNetworkTypes: ").
            append(allowedNetworkTypes).append(", extras: ").append(extras).toString();
  }
}
