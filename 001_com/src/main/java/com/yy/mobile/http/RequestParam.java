/*
 * Collects the parameters a request sends: single string values, multi-valued lists, files on
 * disk, in-memory file data, ContentBody parts, one ByteData block and a charset. FileWrapper,
 * FileData and ByteData only carry values. The request classes read these maps to pick and build a
 * body; MultipartPostRequest switches to multipart as soon as the file, file-data or content-body
 * map is non-empty.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.form.content.ContentBody;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface RequestParam extends CacheControlable {

    public static final String DEFAULT_CHARSET = "UTF-8";

    public Map<String, String> getStringParams();

    public Map<String, FileWrapper> getFileWrappers();

    public Map<String, List<String>> getListParams();

    public Map<String, FileData> getFileDatas();

    public Map<String, ContentBody> getContentBodies();

    public void addStringParam(String key, String value);

    public void addFileWrapper(String key, FileWrapper value);

    public void addFileData(String key, FileData value);

    public void addContentBody(String key, ContentBody value);

    public void setByteData(ByteData byteData);

    public ByteData getByteData();

    public void addListParam(String key, List<String> value);

    public void setStringParam(String key, String value);

    public void removeParam(String key);

    public String getCharset();

    public void setCharset(String charSet);

    public String getBodyString();

    public static class FileWrapper {

        /**
         * Stays UTF-8 unless the four-argument constructor is used; contentType stays null unless
         * given, and MultipartPostRequest then sends application/octet-stream.
         */
        private String charset = DEFAULT_CHARSET;
        private File file;
        private String fileName;
        private String contentType;

        /**
         * The shorter constructors chain into each other, so each one sets only the field it adds.
         */
        public FileWrapper(File file, String fileName) {

            this.file = file;
            this.fileName = fileName;
        }

        public FileWrapper(File file, String fileName, String contentType) {
            this(file, fileName);

            this.contentType = contentType;
        }

        public FileWrapper(File file, String fileName, String contentType, String charset) {
            this(file, fileName, contentType);

            this.charset = charset;
        }

        public File getFile() {
            return file;
        }

        public String getContentType() {
            return contentType;
        }

        public String getFileName() {
            // A null name becomes "nofilename", so multipart parts always carry a filename.
            return fileName != null? fileName : "nofilename";
        }

        public String getCharset() {
            return charset;
        }

    }

    /**
     * The array reference is kept as passed, so later changes by the caller show through getData.
     */
    public static class ByteData {
        private byte[] data;

        public ByteData(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    public static class FileData {
        private String fileName;
        private byte[] data;
        private String contentType;
        /**
         * Same UTF-8 default as FileWrapper when no charset is given.
         */
        private String charset = DEFAULT_CHARSET;

        public FileData(byte[] data, String fileName) {
            this.data = data;
            this.fileName = fileName;
        }

        /**
         * Unlike FileWrapper, each constructor sets its fields directly, without chaining.
         */
        public FileData(byte[] data, String fileName, String contentType) {
            this.data = data;
            this.contentType = contentType;
            this.fileName = fileName;
        }

        public FileData(byte[] data, String fileName, String contentType, String charset) {
            this.data = data;
            this.contentType = contentType;
            this.fileName = fileName;
            this.charset = charset;
        }


        public byte[] getData() {
            return data;
        }

        public String getContentType() {
            return contentType;
        }

        public String getFileName() {
            // Same "nofilename" fallback as FileWrapper.
            return fileName != null ? fileName : "nofilename";
        }

        public String getCharset() {
            return charset;
        }
    }
}
