package com.garvato.core.moment.msgParser.msg;

import java.io.Serializable;

/**
 * One parsed part of a moment's content (text, image, id ...), see MomentInfo.msgList.
 */
public class Msg implements Serializable {
}
