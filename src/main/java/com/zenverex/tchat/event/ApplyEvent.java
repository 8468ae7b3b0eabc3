/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.zenverex.tchat.event;

public class ApplyEvent {
}
