/*
 * Plain holder for a page title and its link.
 */
package app.history;

/**
 * One row of visited_pages as the history list shows it.
 */
public class HistoryEntry {
    public String title;
    public String link;
}
