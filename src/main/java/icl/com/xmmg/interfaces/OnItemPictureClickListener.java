package icl.com.xmmg.interfaces;

import android.widget.ImageView;

import java.util.List;

/**
 * Reports a tap on one picture inside an outer list item.
 */
public interface OnItemPictureClickListener {
	/**
	 * 视图点击
	 *
	 * @param parentPosition 外部视图的position
	 * @param position  内部视图的position
	 * @param view      view
	 * @param imgList   图片集合
	 * @param oldView   点击时的view
	 */
	void onItemPictureClick(int parentPosition, int position, String view, List<String> imgList, ImageView oldView);
}
