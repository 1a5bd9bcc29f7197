package app.download;

/**
 * An entry of an EventList.
 */
public class TaskQueue {
}
