/*
 * A linked list of TaskQueue objects that adds nothing to LinkedList.
 */
package app.download;

import java.util.LinkedList;

public class EventList extends LinkedList <TaskQueue> {
}
