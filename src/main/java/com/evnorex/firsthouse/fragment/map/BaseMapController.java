/*
 * Base class that gives subclasses one shared RxJava CompositeSubscription.
 */
package com.evnorex.firsthouse.fragment.map;

import rx.subscriptions.CompositeSubscription;

/**
 * 描述: 持有一组订阅的基类
 */
public class BaseMapController {
    protected CompositeSubscription presenter = new CompositeSubscription();
}
