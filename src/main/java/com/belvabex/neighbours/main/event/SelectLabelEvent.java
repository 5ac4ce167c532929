/*
 * Carries no data; the event's class is the whole message.
 */
package com.belvabex.neighbours.main.event;

public class SelectLabelEvent {

}
