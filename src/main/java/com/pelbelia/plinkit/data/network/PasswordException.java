/*
 * A checked exception for password errors, with or without a message.
 */
package com.pelbelia.plinkit.data.network;

public class PasswordException extends Exception{

    public PasswordException(String message) {
        super(message);
    }

    public PasswordException(){}
}
