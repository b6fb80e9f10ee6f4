/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.evnorex.firsthouse.entity.event;

public class MessageReadEvent {
}
