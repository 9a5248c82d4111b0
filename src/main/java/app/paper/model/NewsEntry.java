/*
 * Holds one newspaper: the id, title and URL set by the constructor, plus mutable count and index
 * fields.
 */
package app.paper.model;

public class NewsEntry {

    public NewsEntry(Integer paperId, String title, String url) {
        this.paperId = paperId;
        this.title = title;
        this.url = url;
    }

    public Integer paperId;
    public String title;
    public String url;
    public int count;
    public int index;
}
