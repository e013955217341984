/*
 * Holds one fixed row for the folder screens; the three strings are stored as given and only read
 * back.
 */
package info.renbelio.dhammadroid;

/**
 * A row of the folder screens: a name, "file" or "folder", and a size label.
 */
public class FileInfo {
	private String fileName;
	private String fileType;
	/**
	 * A display label, not a number; nothing here parses it.
	 */
	private String fileSize;

	public FileInfo(String fileName, String fileType, String fileSize) {
		this.fileName = fileName;
		this.fileType = fileType;
		this.fileSize = fileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public String getFileSize() {
		return fileSize;
	}
}
