/*
 * Holds a chapter's name and id as strings, filled and read through getters and setters.
 */
package belvotec.onlineexam.notes;

public class NotesModal {

	private String Chapter_name;
	private String chapter_id;
	
	public String getChapter_name() {
		return Chapter_name;
	}
	public void setChapter_name(String chapter_name) {
		Chapter_name = chapter_name;
	}
	public String getChapter_id() {
		return chapter_id;
	}
	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	
}
