/*
 * Holds upload descriptors. FileData carries in-memory bytes and FileWrapper carries a File, and
 * each also has a file name, an optional MIME type and a charset that defaults to UTF-8. Both are
 * plain value holders whose getters substitute a placeholder name when none was given.
 */
package com.yy.common.http;

import java.io.File;

public class UploadFileParam {
    /**
     * Default charset for both holders when a constructor receives no encoding.
     */
    static final String ENCODING = "UTF-8"; // charset encoding

    public static class FileData {
        private byte[] data;
        private String fileName;
        private String mimeType;
        private String encoding = ENCODING;

        /**
         * The MIME type is left null here, so callers of getMimeType must handle null.
         */
        public FileData(byte[] data, String fileName) {
            this.data = data;
            this.fileName = fileName;
        }

        public FileData(byte[] data, String fileName, String mimeType) {
            this.data = data;
            this.mimeType = mimeType;
            this.fileName = fileName;
        }

        public FileData(byte[] data, String fileName, String mimeType, String encoding) {
            this.data = data;
            this.mimeType = mimeType;
            this.fileName = fileName;
            this.encoding = encoding;
        }

        public byte[] getData() {
            return data;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFileName() {
            // A null name is reported as "nofilename"; an empty string is returned unchanged.
            return fileName != null ? fileName : "nofilename";
        }

        public String getEncoding() {
            return encoding;
        }
    }

    public static class FileWrapper {
        private File file;
        private String fileName;
        private String mimeType;
        private String encoding = ENCODING;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }

        public FileWrapper(File file, String fileName, String mimeType) {
            // The constructors chain, so each longer form adds one field on top of the shorter
            // form.
            this(file, fileName);
            this.mimeType = mimeType;
        }

        public FileWrapper(File file, String fileName, String mimeType, String encoding) {
            this(file, fileName, mimeType);
            this.encoding = encoding;
        }

        public File getFile() {
            return file;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFileName() {
            // Same fallback as FileData: only a null name is replaced by "nofilename".
            return fileName != null ? fileName : "nofilename";
        }

        public String getEncoding() {
            return encoding;
        }
    }
}
