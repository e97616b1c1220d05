package com.yy.mobile.publess;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.ParseUtil;
import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Parser of a config class from its annotations, as the config center's generated parsers do:
 * bssCode and name from @BssConfig, and each @BssValue field gets the JSON value of its property
 * (or of the key inside it). A property that is missing or unreadable leaves the field as the
 * class initialises it.
 */
public class BssValueParser<T> extends BaseConfig<T> {

    private final Class<T> type;

    public BssValueParser(Class<T> type) {
        this.type = type;
    }

    @Override
    protected T defaultValue() {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public T parse(Map<String, String> map) {
        T config = defaultValue();
        for (Field field : type.getDeclaredFields()) {
            BssValue value = field.getAnnotation(BssValue.class);
            Object parsed = value == null ? null : ParseUtil.parseObject(map, value.property(), value.key(),
                    TypeToken.get(field.getGenericType()));
            if (parsed != null) {
                try {
                    field.setAccessible(true);
                    field.set(config, parsed);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return config;
    }

    @Override
    public String getBssCode() {
        return type.getAnnotation(BssConfig.class).bssCode();
    }

    @Override
    public String getName() {
        return type.getAnnotation(BssConfig.class).name();
    }
}
