/*
 * Replacement for the maker's library uama.hangzhou.image (listener.SelectedViewClickListener):
 * told which chosen image of a PhotoChoose grid was tapped, with the whole chosen list.
 */
package uama.hangzhou.image.listener;

import java.util.List;

public interface SelectedViewClickListener {
    void click(int position, List<String> imagePathList);
}
