/*
 * Declares the parameter container a request body is built from: string, list, text, file,
 * byte-array and stream parts are stored by key, along with the target url and encoding. FilePart
 * and ByteArrayFilePart each pair an upload's file or in-memory bytes with its name, MIME type and
 * charset, and both default the charset to UTF-8.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.form.content.InputStreamPart;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Represents a set of request parameters.
 */
public interface RequestParams extends ParamsBase {
    /**
     * Charset that both part classes use when the caller passes none.
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Returns the parameters of the request as a map from String
     * keys to String values.
     */
    public Map<String, String> getStringParams();

    public Map<String, FilePart> getFileParams();

    public Map<String, List<String>> getListParams();

    public Map<String, ByteArrayFilePart> getByteArrayParams();

    public Map<String, InputStreamPart> getStreamParams();

    public void putStringParam(String key, String value) ;

    public void putFile(String key, FilePart obj);

    public void putByteArray(String key, ByteArrayFilePart obj) ;

    public void putStream(String key, InputStreamPart inStream);

    public void putList(String k, List<String> v);

    public void putTextParam(String k, String v);

    public void removeParam(String key) ;

    /** @return the entity url. */
    String getUrl();

    /** Set entity url. */
    void setUrl(String url);

    /** @return the encoding */
    String getEncoding();

    /**
     * Describes a file upload; the three constructors chain, so each longer one only adds the
     * value the shorter leaves unset, and mimeType stays null unless given.
     */
    public static class FilePart {
        private File file;
        private String fileName;
        private String mimeType;
        private String charset;

        public FilePart(File file, String fileName) {
            charset = RequestParams.CHARSET_UTF8;
            this.file = file;
            this.fileName = fileName;
        }

        public FilePart(File file, String fileName, String mimeType) {
            this(file, fileName);
            this.mimeType = mimeType;
        }

        public FilePart(File file, String fileName, String mimeType,
                        String charset) {
            // A null charset passed here overrides the UTF-8 default.
            this(file, fileName, mimeType);
            this.charset = charset;
        }

        public File getFile() {
            return file;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFileName() {
            // A null name is replaced by the fixed placeholder "nofilename", so callers always get
            // a non-null name.
            if (fileName != null)
                return fileName;
            else
                return "nofilename";
        }

        public String getCharset() {
            return charset;
        }
    }

    /**
     * Same shape as FilePart but holds the bytes in memory; its constructors set fields directly
     * instead of chaining, and charset starts as UTF-8 through the field initialiser.
     */
    public static class ByteArrayFilePart {
        private byte[] data;
        private String mimeType;
        private String fileName;
        private String charset = RequestParams.CHARSET_UTF8;

        public ByteArrayFilePart(byte[] data, String fileName) {
            this.data = data;
            this.fileName = fileName;
        }

        public ByteArrayFilePart(byte[] data, String fileName, String mimeType) {
            this.data = data;
            this.mimeType = mimeType;
            this.fileName = fileName;
        }

        public ByteArrayFilePart(byte[] data, String fileName, String mimeType,
                                 String charset) {
            this.data = data;
            this.mimeType = mimeType;
            this.fileName = fileName;
            // A null charset passed here overrides the UTF-8 default.
            this.charset = charset;
        }

        /**
         * Returns the held array itself, not a copy, so changes made by the caller affect this
         * part.
         */
        public byte[] getData() {
            return data;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFileName() {
            if (fileName != null)
                return fileName;
            else
                return "nofilename";
        }

        public String getCharset() {
            return charset;
        }
    }
}
