/*
 * Lets a view receive its presenter; MapSearchPresenter calls it from its constructor.
 */
package com.evnorex.firsthouse.fragment.map;

/**
 * 描述: 给View设置一个Presenter
 */
public interface PresenterAware<T> {
    void setPresenter(T presenter);
}
