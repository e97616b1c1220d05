/*
 * Turns the config center's key-value map into a DynamicDomain by reading ten named fields of the
 * "dynamic_domain" entry. Each field is copied onto a fresh DynamicDomain only when ParseUtil
 * returns a non-null string. defaultValue and parse both start from a new DynamicDomain, so any
 * field the map lacks keeps what the DynamicDomain constructor sets. getBssCode and getName name
 * the config this binding reads.
 */
package com.yy.dreamer.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;

import java.util.Map;

/**
 * Config-center binding of {@link DynamicDomain} (bss "dreamer", name "DynamicDomainConfig"):
 * every domain comes from the "dynamic_domain" entry; a missing key keeps the default domain.
 */
public class DynamicDomainConfig extends BaseConfig<DynamicDomain> {

    private static final String PROPERTY = "dynamic_domain";

    @Override
    protected DynamicDomain defaultValue() {
        return new DynamicDomain();
    }

    @Override
    public DynamicDomain parse(Map<String, String> map) {
        // A new object on every parse, so a key removed from the config between two parses falls
        // back to the default instead of keeping the earlier value.
        DynamicDomain domain = new DynamicDomain();
        String value = ParseUtil.parseString(map, PROPERTY, "http_domain");
        // Only null is skipped; a non-null value, even an empty string, replaces the default.
        if (value != null) {
            domain.setAppDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "fts_domain");
        if (value != null) {
            domain.setFtsDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "revenue_domain");
        if (value != null) {
            domain.setRevenueDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "hd_activity_domain");
        if (value != null) {
            domain.setHdActivityDomain(value);
        }
        // The *_test_domain keys fill their own setters, so production and test domains are set
        // independently of each other.
        value = ParseUtil.parseString(map, PROPERTY, "http_test_domain");
        if (value != null) {
            domain.setAppTestDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "fts_test_domain");
        if (value != null) {
            domain.setFtsTestDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "revenue_test_domain");
        if (value != null) {
            domain.setRevenueTestDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "hd_activity_test_domain");
        if (value != null) {
            domain.setHdActivityTestDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "bos_sentry_gate_domain");
        if (value != null) {
            domain.setBosSentryGateDomain(value);
        }
        value = ParseUtil.parseString(map, PROPERTY, "bos_sentry_gate_test_domain");
        if (value != null) {
            domain.setBosSentryGateTestDomain(value);
        }
        return domain;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        return "DynamicDomainConfig";
    }
}
