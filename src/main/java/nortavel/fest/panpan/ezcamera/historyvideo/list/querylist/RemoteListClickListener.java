/*
 * Listener for the remote file list: a tapped item, or its more button with position and isLocal
 * flag.
 */
package nortavel.fest.panpan.ezcamera.historyvideo.list.querylist;

import nortavel.fest.panpan.ezcamera.historyvideo.list.bean.ClickedListItem;

public interface RemoteListClickListener {

    void onListItemClick(ClickedListItem clickedItem);

    void onMoreBtnClick(int position, boolean isLocal);
}
