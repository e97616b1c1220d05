/*
 * Builds a NativeIgnoreExceptionConfig from a config map under the name native_ignore_exception
 * and the dreamer code. Parsing starts from a new default object and reads seven keys in turn.
 * Each key that yields a non-null value overwrites that setting, and any missing key keeps the
 * constructor's value, so a partial map still gives a complete config.
 */
package com.yy.dreamer.exceptionconfig;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class native_ignore_exception extends BaseConfig<NativeIgnoreExceptionConfig> {
    @Override
    protected NativeIgnoreExceptionConfig defaultValue() {
        return new NativeIgnoreExceptionConfig();
    }

    @Override
    public NativeIgnoreExceptionConfig parse(Map<String, String> map) {
        NativeIgnoreExceptionConfig nativeIgnoreExceptionConfig = new NativeIgnoreExceptionConfig();

        // Boolean rather than boolean lets a missing key (null) be told apart from an explicit
        // false.
        Boolean isEnable = ParseUtil.parseBoolean(map, getName(), "isEnable");
        if (isEnable != null) {
            nativeIgnoreExceptionConfig.setEnable(isEnable);
        }
        // The anonymous TypeToken subclass keeps the int[] type at runtime, so the JSON value can
        // be read as an array.
        int[] listenSignals = ParseUtil.parseObject(map, getName(), "listenSignals", new TypeToken<int[]>(){});
        if (listenSignals != null) {
            nativeIgnoreExceptionConfig.setListenSignals(listenSignals);
        }
        int[] catchSignals = ParseUtil.parseObject(map, getName(), "catchSignals", new TypeToken<int[]>(){});
        if (catchSignals != null) {
            nativeIgnoreExceptionConfig.setCatchSignals(catchSignals);
        }

        String[] catchContents = ParseUtil.parseObject(map, getName(), "catchContents", new TypeToken<String[]>(){});
        if (catchContents != null) {
            nativeIgnoreExceptionConfig.setCatchContents(catchContents);
        }
        String[] includeSoNames = ParseUtil.parseObject(map, getName(), "includeSoNames", new TypeToken<String[]>(){});
        if (includeSoNames != null) {
            nativeIgnoreExceptionConfig.setIncludeSoNames(includeSoNames);
        }

        String[] ignoreSoNames = ParseUtil.parseObject(map, getName(), "ignoreSoNames", new TypeToken<String[]>(){});
        if (ignoreSoNames != null) {
            nativeIgnoreExceptionConfig.setIgnoreSoNames(ignoreSoNames);
        }


        // Same rule as isEnable: only a present value replaces the default.
        Boolean catchMainThread = ParseUtil.parseBoolean(map, getName(), "catchMainThread");
        if (catchMainThread != null) {
            nativeIgnoreExceptionConfig.setCatchMainThread(catchMainThread);
        }
        return nativeIgnoreExceptionConfig;
    }

    @Override
    public String getBssCode() {
        return "dreamer";
    }

    @Override
    public String getName() {
        // Key prefix passed to every ParseUtil call in parse.
        return "native_ignore_exception";
    }
}
