/*
 * Plain LoggedEvent data holder; all six fields are public and stay unset until assigned.
 */
package app.ui;

import java.util.ArrayList;

public final class RequestState implements LoggedEvent
{
    public Session5 session;
    public ResponseHandler handler;
    public ArrayList pending;
    public String label;
    public Object[] arguments;
    public Throwable failure;
}
