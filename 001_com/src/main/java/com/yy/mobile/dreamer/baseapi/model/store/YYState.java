/*
 * Holds one immutable snapshot of app state: session ids, a ticket string, a start subtype, two
 * header maps, an interceptor list and a startup state. Values change only by copying.
 * Builder(YYState) takes every field of an existing state, a setter replaces one, and buildYYState
 * returns a new YYState. Each reducer from createReducers follows this path. Maps and the list are
 * stored by reference, so a state and the builders made from it share those objects. Getters for
 * reference fields log a debug line before returning null.
 */
package com.yy.mobile.dreamer.baseapi.model.store;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_HttpHeadersReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_InterceptorsReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_StartSubTypeReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_StartUpStateReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_YYPHeadersReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_sidReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_subSidReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_ticketReduce;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.store.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 当前app状态
 *
 */
public final class YYState extends State {
    /**
     * Log tag for the debug lines written when a nullable getter is about to return null.
     */
    private static final String TAG = "YYState";

    /**
     * Every field is final and set once from a Builder, so a changed value always needs a new
     * YYState instance.
     */
    private final long sid; //sid
    private final long subSid; //subSid
    private final String ticket; //票据信息
    private final int startSubType;//启动子类型
    /**
     * Raw Map, stored as passed with no copy; changes made through any holder of this map are seen
     * by every state that shares it.
     */
    private final Map yypHeaders;//服务端请求信息header参数
    private final Map httpHeaders;//http信息header参数
    private final List interceptors;//yypHeaders或httpHeaders的拦截器
    private final StartUpState startUpState; //启动状态

    /**
     * Private, so buildYYState is the only way to create a state; super(builder) hands the builder
     * to the base State first.
     */
    private YYState(Builder builder) {
        super(builder);
        this.sid = builder.sid; //sid
        this.subSid = builder.subSid; //subSid
        this.ticket = builder.ticket; //票据信息
        this.startSubType = builder.startSubType;//启动子类型
        this.yypHeaders = builder.yypHeaders;//服务端请求信息header参数
        this.httpHeaders = builder.httpHeaders;//http信息header参数
        this.interceptors = builder.interceptors;//yypHeaders或httpHeaders的拦截器
        this.startUpState = builder.startUpState;//启动状态
    }

    /**
     * getSid.
     */
    public long getSid() {
        return sid;
    }

    /**
     * getSubSid.
     */
    public long getSubSid() {
        return subSid;
    }

    /**
     * getticket.
     */
    @Nullable
    public String getTicket() {
        // Logging does not replace the null, so callers must still check the result; a state from
        // new Builder() without setTicket has a null ticket.
        if(ticket == null){
            Log.d(TAG, "getticket will return null.");
        }
        return ticket;
    }

    /**
     * getStartSubType.
     */
    public int getStartSubType() {
        return startSubType;
    }

    /**
     * getYYPHeaders.
     */
    @Nullable
    public Map getYYPHeaders() {
        if(yypHeaders == null){
            Log.d(TAG, "getYYPHeaders will return null.");
        }
        return yypHeaders;
    }

    /**
     * getHttpHeaders.
     */
    @Nullable
    public Map getHttpHeaders() {
        if(httpHeaders == null){
            Log.d(TAG, "getHttpHeaders will return null.");
        }
        return httpHeaders;
    }

    /**
     * getInterceptors.
     */
    @Nullable
  	public List getInterceptors() {
  		  if(interceptors == null){
  			   Log.d(TAG, "getInterceptors will return null.");
  		  }
        return interceptors;
    }

    /**
      * getStartUpState.
      */
    @Nullable
    public StartUpState getStartUpState() {
        if(startUpState == null){
            Log.d(TAG, "getStartUpState will return null.");
        }
        return startUpState;
    }

    /**
     * Makes a new list of new reducer objects on each call, one for each of the eight fields;
     * YYStore.init passes it to initState.
     */
    static List<Reducer<YYState, ? extends StateAction>> createReducers() {
        List<Reducer<YYState, ? extends StateAction>> reducers = new ArrayList<>();
        reducers.add(new YYState_sidReduce());
        reducers.add(new YYState_subSidReduce());
        reducers.add(new YYState_ticketReduce());
        reducers.add(new YYState_StartSubTypeReduce());
        reducers.add(new YYState_YYPHeadersReduce());
        reducers.add(new YYState_HttpHeadersReduce());
        reducers.add(new YYState_InterceptorsReduce());
        reducers.add(new YYState_StartUpStateReduce());
        return reducers;
    }



    /**
     * Mutable staging copy of the eight fields; fields never set keep Java defaults.
     */
    public static final class Builder extends State.Builder{
        private long sid;//sid
        private long subSid;//subSid
        private String ticket;//票据信息
        private int startSubType;//启动子类型
        private Map yypHeaders;//yypHeaders参数
        private Map httpHeaders;//httpHeaders参数
        private List interceptors;//interceptors参数
        private StartUpState startUpState; //启动状态
        /**
         * Same as Builder(null): sid, subSid and startSubType start at 0 and every reference field
         * at null, which is the initial state YYStore.init builds.
         */
        public Builder() {
            this(null);
        }

        /**
         * Copies each field from the given state so a reducer can change one and keep the rest;
         * null leaves all defaults.
         */
        public Builder(@Nullable YYState yYState) {
            if(yYState == null){
                return ;
            }
            this.sid = yYState.sid; //sid
            this.subSid = yYState.subSid; //subSid
            this.ticket = yYState.ticket; //票据信息
            this.startSubType = yYState.startSubType;//启动子类型
            this.yypHeaders = yYState.yypHeaders;//yypHeaders参数
            this.httpHeaders = yYState.httpHeaders;//httpHeaders参数
            this.interceptors = yYState.interceptors;//interceptors参数
            this.startUpState = yYState.startUpState;//启动状态
        }

        /**
         * Setters take any value without checks and return this, so calls chain, e.g. new
         * Builder(s).setSid(5).buildYYState().
         */
        public Builder setSid(long sid) {
            this.sid = sid;
            return this;
        }

        public Builder setSubSid(long subSid) {
            this.subSid = subSid;
            return this;
        }

        public Builder setTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder setStartSubType(int startSubType) {
            this.startSubType = startSubType;
            return this;
        }

        public Builder setYYPHeaders(Map yypHeaders) {
            this.yypHeaders = yypHeaders;
            return this;
        }

        public Builder setHttpHeaders(Map httpHeaders) {
            this.httpHeaders = httpHeaders;
            return this;
        }

        public Builder setInterceptors(List interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setStartUpState(StartUpState startUpState) {
            this.startUpState = startUpState;
            return this;
        }

        /**
         * Returns the same object as buildYYState, typed as State for the base builder.
         */
        @Override
        @NonNull
        public State build() {
            return buildYYState();
        }

        /**
         * buildYYState.
         */
        @NonNull
        public YYState buildYYState() {
            // Each call makes a new state from the builder's current fields, so one builder can
            // produce several states that share its maps and list.
            return new YYState(this);
        }
    }
}
