/*
 * Relays one object to every registered observer, setting the changed flag first so
 * notifyObservers does not skip it.
 */
import java.util.Observable;

/**
 * The window callback: every dialog hands its replies to its observers through one of these.
 */
public class NFWindowCB extends Observable {

    /**
     * Marks this object changed and notifies every observer with arg.
     */
    public void sendUpdate(Object arg) {
	setChanged();
	notifyObservers(arg);
    }
}
