package nortavel.fest.panpan.ezcamera.historyvideo.list.bean;

/** An item of the remote recording list that the user tapped. */
public class ClickedListItem {
}
