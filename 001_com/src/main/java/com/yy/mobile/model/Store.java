package com.yy.mobile.model;

import androidx.annotation.NonNull;

import com.yy.mobile.model.store.State;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * 基于 ReactiveX 的数据状态管理中心
 *
 * @param <TState> 数据类型
 */
public interface Store<TState extends State> {

    /**
     * 分发 Action
     *
     * @param action
     * @param <TAction> Action 类型
     */
    <TAction extends Action> void dispatch(@NotNull TAction action);

    /**
     * 获取数据状态改变流
     *
     * @return 数据状态改变流
     */
    Observable<StateChangedEventArgs<TState>> stateChanges();

    /**
     * 订阅数据状态改变事件
     *
     * @param listener 数据状态改变回调
     * @return 订阅结果，用于取消订阅
     */
    Disposable subscribe(@NonNull StateChangedListener<TState> listener);

    /**
     * 获取当前的数据状态
     *
     * @return 当前的数据状态
     */
    TState getState();

    /**
     * 发起一个请求
     *
     * @param action 请求 Action
     * @param <TAction> Action 类型
     * @param <T> 响应数据类型
     *
     * @return 一个异步请求结果
     */
    <TAction extends ReqAction<T>, T> Single<T> request(@NonNull TAction action);

    /**
     * 发起一个延迟的请求
     *
     * @param action 请求 Action
     * @param <TAction> Action 类型
     * @param <T> 响应数据类型
     * @return 一个异步请求结果
     */
    <TAction extends ReqAction<T>, T> Single<T> requestDeferred(@NonNull TAction action);
}
