// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2): options of a full-screen web login.
package com.baidu.sapi2.dto;

import java.util.ArrayList;
import java.util.List;

public class WebLoginDTO {
    public Object config;
    public List<String> extraParams = new ArrayList<>();
}
