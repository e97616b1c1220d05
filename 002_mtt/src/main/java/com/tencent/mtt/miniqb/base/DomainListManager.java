package com.tencent.mtt.miniqb.base;

import java.util.ArrayList;

/** Server-pushed domain lists, read from the core by list id. */
public class DomainListManager {
    private static DomainListManager instance;

    public static synchronized DomainListManager getInstance() {
        if (instance == null) {
            instance = new DomainListManager();
        }
        return instance;
    }

    public ArrayList<String> getDomainList(int listId) {
        return MiniQBService.getInstance().getDomainList(listId);
    }

    /** The callers' built-in lists stand in whenever the core has pushed none. */
    public boolean useDefaultDomainList() {
        return true;
    }
}
