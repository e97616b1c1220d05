/*
 * Integer result codes that BS2 transfers report, grouped in the nested RES class.
 */
package com.yy.yycloud.bs2;

/**
 * Result codes of the BS2 uploader and downloader.
 */
public final class BS2Consts {

    private BS2Consts() {
    }

    public static final class RES {
        /**
         * 0 means success and -1 a general error. Each specific failure has its own positive code
         * from 1 to 15, so any nonzero value is a failure.
         */
        public static final int success = 0;
        public static final int error = -1;
        public static final int e_param_error = 1;
        public static final int e_not_implement = 2;
        public static final int e_upload_error = 3;
        public static final int e_not_enough_disk_space = 4;
        public static final int e_token_is_invalid = 5;
        public static final int e_down_stop = 6;
        public static final int e_down_pause = 7;
        public static final int e_dns_resolve_error = 8;
        public static final int e_http_server_error = 9;
        public static final int e_server_not_have_file = 10;
        public static final int e_request_time_out = 11;
        public static final int e_no_sha1_algorithm = 12;
        public static final int e_not_such_file = 13;
        public static final int e_verify_file_not_match = 14;
        public static final int e_read_file_error = 15;

        /**
         * The private constructors here and above keep both classes from being instantiated; they
         * only hold constants.
         */
        private RES() {
        }
    }
}
