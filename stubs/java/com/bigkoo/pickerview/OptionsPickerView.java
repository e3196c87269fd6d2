/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project
 * from the app's callers: a picker of one, two or three linked option lists, shown in a dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows its options as up to three wheels side by side (list views tagged "options1",
 * "options2", "options3"); a tap on a row selects it. The second wheel lists the options under
 * the first wheel's choice, the third those under the first two.
 * <p>
 * Without a layout of the caller's, a 取消/确定 bar sits above the wheels. With one
 * (Builder.setLayoutRes) that layout sits there instead and its own buttons call returnData() or
 * dismiss(). returnData() reports the selected indexes to the listener and closes the dialog.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The caller's layout for the top of the picker, handed to customListener once inflated. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** true: the picker shows in the middle of the screen; false: across the bottom. */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final LinearLayout rootView;
    private final WheelColumn[] wheels = new WheelColumn[3];
    private final Dialog dialog;

    private List<?> items1 = Collections.emptyList();
    /** A list of lists, one per first-level option; null for a one-level picker. */
    private List<?> items2;
    /** A list (per first-level option) of lists (per second-level option) of lists; or null. */
    private List<?> items3;

    private int option1;
    private int option2;
    private int option3;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        listener = builder.listener;

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
            rootView.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            rootView.addView(PickerDialog.buttonBar(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                }
            }));
        }

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelColumn(context, "options" + (i + 1));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        rootView.addView(row);

        // A new choice on one wheel starts the wheels after it from their first option.
        wheels[0].setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                option1 = index;
                option2 = 0;
                option3 = 0;
                refreshWheels();
            }
        });
        wheels[1].setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                option2 = index;
                option3 = 0;
                refreshWheels();
            }
        });
        wheels[2].setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                option3 = index;
            }
        });

        dialog = PickerDialog.create(context, rootView, builder.isDialog);
        refreshWheels();
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items != null ? options1Items : Collections.emptyList();
        items2 = options2Items;
        items3 = options3Items;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refreshWheels();
    }

    public void show() {
        refreshWheels();
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reports the selected option of each wheel (0 for a wheel the picker does not have) to the
     * listener, then closes the picker. With no options nothing is reported.
     */
    public void returnData() {
        refreshWheels();
        if (!items1.isEmpty() && listener != null) {
            listener.onOptionsSelect(option1, option2, option3, rootView);
        }
        dismiss();
    }

    /** Keeps each selection within its list and shows the lists under the current choices. */
    private void refreshWheels() {
        option1 = clamp(option1, items1.size());
        wheels[0].setTexts(texts(items1), option1);

        List<?> level2 = sublist(items2, option1);
        option2 = items2 == null ? 0 : clamp(option2, level2.size());
        wheels[1].setTexts(texts(level2), option2);
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);

        List<?> level3 = sublist(sublist(items3, option1), option2);
        option3 = items3 == null ? 0 : clamp(option3, level3.size());
        wheels[2].setTexts(texts(level3), option3);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    /** The list at index of a list of lists, or an empty list when there is none. */
    private static List<?> sublist(List<?> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || !(lists.get(index) instanceof List)) {
            return Collections.emptyList();
        }
        return (List<?>) lists.get(index);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof IPickerViewData) {
                texts.add(((IPickerViewData) item).getPickerViewText());
            } else {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }
}
