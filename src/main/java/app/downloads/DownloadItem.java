/*
 * Serializable record of a queued download, holding only its name.
 */
package app.downloads;

import java.io.Serializable;

/**
 * One queued download; name is its file name without the extension.
 */
public class DownloadItem implements Serializable {
    public String name;
}
