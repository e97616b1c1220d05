package com.garvato.core.official_activity_msg;

/**
 * Official activity message shown in the home quick entry, as kept by the home store.
 */
public class QuickEntryYYAtyEntity {
}
