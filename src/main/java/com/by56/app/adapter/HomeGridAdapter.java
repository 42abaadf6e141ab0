/*
 * Supplies the cells of the home screen's grid. Each cell has a label from the home_grid_texts
 * string array and an icon from the home_grid_imgs typed array at the same index. The cell count
 * comes from the text array, so the icon array needs at least as many entries. Both arrays are
 * loaded once in the constructor and read on every getView.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseViewHolder;

/**
 * 进入主页的九宫格图片
 */
public class HomeGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context mContext;
	private TypedArray mType_imgs;
	private TypedValue mTypedValue;
	private HomeGridAdapter adapter;
	public String[] img_text;

	public HomeGridAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		img_text = context.getResources().getStringArray(R.array.home_grid_texts);
		mType_imgs = context.getResources().obtainTypedArray(R.array.home_grid_imgs);
		mTypedValue = new TypedValue();
	}

	@Override
	public int getCount() {
		return img_text.length;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned as the item, so callers get an index rather than a data
		// object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.grid_item, parent, false);
        }

        TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
        ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);
        // getValue reports whether the entry holds data, and a non-zero resourceId means it refers
        // to a resource; only then is a background drawable set. A cell without a usable icon
        // leaves a reused view's old background in place.
        if (mType_imgs.getValue(position, mTypedValue)) {
			if (mTypedValue.resourceId != 0) {
				iv.setBackgroundDrawable(mType_imgs.getDrawable(position));
			}
		}
        tv.setText(img_text[position]);
        return convertView;
    }

}
