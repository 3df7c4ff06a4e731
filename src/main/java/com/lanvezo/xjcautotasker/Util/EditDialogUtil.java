/*
 * Builds the editing dialogs through LayoutDialogUtil. Results go back through small callback
 * interfaces only when the user confirms with valid input, and cancel just dismisses. Each dialog
 * keeps its state in final locals captured by its listeners. The only shared state is
 * mDetailDialog, which remembers the open property dialog so resumeData can show it again. The
 * property dialog parses the action's detail JSON into a DetailBean, shows text and number fields
 * according to TEXT_TYPES and NUM_TYPES, and writes the edits back into the same ActionBean. Time
 * lists are decoded with AlarmUtil.normalTimeToTimeList, and delay units are normalised by
 * realUnit.
 */
package com.lanvezo.xjcautotasker.Util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.ActionDetailBean.DetailBean;
import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;
import com.lanvezo.xjcautotasker.Bean.TimerBean;
import com.lanvezo.xjcautotasker.R;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Edit dialogs: text/number input, delay with unit, min–max, daily time list, bottom menu and the
 * action property editor.
 */
public class EditDialogUtil {
    /**
     * An eager singleton. The instance methods keep no per-instance state, so one object serves
     * every caller.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    // Action types whose DetailBean text / num is edited in the property dialog.
    private static final Set<String> TEXT_TYPES = new HashSet<>(Arrays.asList(
            "key_click_text", "key_click_text_all", "key_click_text_num", "key_click_t_last",
            "key_clickrandom", "key_click_text_rect", "key_long_click_text", "key_long_click_text_rect",
            "key_ipro", "key_input", "key_input_by_rect", "key_input_by_position", "key_input_by_http",
            "key_input_by_rp", "copy_now", "dy_room", "if_action_text", "if_action_text_rect",
            "if_action_wait_text", "if_action_for_break", "if_action_while", "if_action_wait",
            "tool_open_web", "tool_url_scheme", "tool_send_msg", "tool_qq_talk", "tool_send_email", "key_phone_speak", "view_clickid_normal_hand", "view_clickid_normal_hand_all",
            "view_clickid_normal_num", "view_w_a_id", "view_find_id_hand", "view_find_id_wait_hand",
            "view_input", "view_find_packname", "view_find_activity", "view_w_activity"));
    /**
     * A type may be in both sets, for example key_click_text_num or if_action_wait_text, and then
     * both the text and number fields are shown.
     */
    private static final Set<String> NUM_TYPES = new HashSet<>(Arrays.asList(
            "key_location_time", "key_location_time_by_hand", "key_rect_click", "key_long_click_user",
            "key_long_click_user_ms", "key_click_text_num", "key_input_by_position", "if_action_for",
            "if_action_for_random", "if_action_for_break", "if_action_for_plus", "if_action_wait_text",
            "if_action_wait_tms", "if_action_goto", "if_action_plus_goto", "key_random_delay_time",
            "setting_set_volume", "setting_set_screen", "view_clickid_normal_num", "view_find_id_text_wait"));

    // The detail dialog that ImgCropActivity may have hidden.
    private static Dialog mDetailDialog;

    /**
     * Shows the property dialog again if it is still alive but hidden. Once it has been dismissed,
     * its listener has cleared the field and this does nothing.
     */
    public static void resumeData() {
        if (mDetailDialog != null && !mDetailDialog.isShowing()) {
            mDetailDialog.show();
        }
    }

    /**
     * Type 2 switches to a signed integer keyboard. Any other type keeps the input type from the
     * layout.
     */
    public void edit(Context context, int type, String title, String hint, String value
            , final EditMethod editMethod, boolean canceledOnTouchOutside) {
        final Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_edit);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        final EditText editText = dialog.findViewById(R.id.id_edit);
        if (type == 2) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        editText.setHint(hint);
        // With a null or empty value the hint stays visible. Otherwise the cursor goes to the end,
        // so typing appends.
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
            editText.setSelection(value.length());
        }
        dialog.findViewById(R.id.id_cancel).setOnClickListener(dismissClick(dialog));
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is handed on too; the caller decides (AAT refuses an empty name on save).
                String text = editText.getText().toString().trim();
                dialog.dismiss();
                editMethod.edit(text);
            }
        });
    }

    /**
     * Both fields must parse as int. Empty, non-numeric or out-of-range text shows a toast and
     * leaves the dialog open.
     */
    public void choseMaxAndMin(Context context, String title, final OnMaxMinListener listener
            , boolean canceledOnTouchOutside) {
        final Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_max_min);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        final EditText minView = dialog.findViewById(R.id.id_min);
        final EditText maxView = dialog.findViewById(R.id.id_max);
        dialog.findViewById(R.id.id_cancel).setOnClickListener(dismissClick(dialog));
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int min, max;
                try {
                    min = Integer.parseInt(minView.getText().toString().trim());
                    max = Integer.parseInt(maxView.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.warning("请输入最小值和最大值！");
                    return;
                }
                dialog.dismiss();
                // Reversed input is put in order. For example, min 50 and max 10 give result(10,
                // 50), so listeners always get min <= max.
                listener.result(Math.min(min, max), Math.max(min, max));
            }
        });
    }

    /**
     * The number is returned as typed, with the chosen unit and no conversion. For example, 3 with
     * seconds checked gives edit(3, "s").
     */
    public void editMs(Context context, String title, int delay, String unit, final EditMethodMs editMethodMs) {
        final Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_ms);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        final EditText editText = dialog.findViewById(R.id.id_edit);
        editText.setText(String.valueOf(delay));
        final RadioButton unitS = dialog.findViewById(R.id.id_unit_s);
        RadioButton unitMs = dialog.findViewById(R.id.id_unit_ms);
        // realUnit makes an empty stored unit follow the default-unit setting, and anything else
        // that is not "ms" preselect seconds.
        if (realUnit(context, unit).equals("s")) {
            unitS.setChecked(true);
        } else {
            unitMs.setChecked(true);
        }
        dialog.findViewById(R.id.id_cancel).setOnClickListener(dismissClick(dialog));
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ms;
                try {
                    ms = Integer.parseInt(editText.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.warning("请输入延时！");
                    return;
                }
                dialog.dismiss();
                editMethodMs.edit(ms, unitS.isChecked() ? "s" : "ms");
            }
        });
    }

    public void showTimeList(final Context context, String timerJson, final OnTimeListListener listener) {
        // Edits are made on this copy. Cancel dismisses without calling the listener, so the
        // caller's stored JSON stays as it was.
        final List<TimerBean> list = new ArrayList<>(AlarmUtil.normalTimeToTimeList(timerJson));
        final Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_time_list);
        final LinearLayout timeLayout = dialog.findViewById(R.id.id_time_layout);
        final TextView empty = dialog.findViewById(R.id.id_empty);
        // Rebuilds every row from the list on each call. The empty label shows only when no time
        // is left.
        final Runnable fresh = new Runnable() {
            @Override
            public void run() {
                timeLayout.removeAllViews();
                empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                for (final TimerBean bean : list) {
                    View row = View.inflate(context, R.layout.item_time, null);
                    ((TextView) row.findViewById(R.id.id_time)).setText(
                            String.format("%02d:%02d", bean.getHour(), bean.getMinute()));
                    // Inside run, this is the Runnable itself. It is captured so the delete button
                    // can refresh, because fresh cannot be named in its own initializer.
                    final Runnable self = this;
                    row.findViewById(R.id.id_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // List.remove(Object) removes the first element equal to this row's
                            // bean, then the whole list is redrawn.
                            list.remove(bean);
                            self.run();
                        }
                    });
                    timeLayout.addView(row);
                }
            }
        };
        fresh.run();
        dialog.findViewById(R.id.id_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog picker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Times are not deduplicated, so adding 08:00 twice gives two rows.
                        list.add(new TimerBean(hourOfDay, minute));
                        Collections.sort(list, new Comparator<TimerBean>() {
                            @Override
                            public int compare(TimerBean a, TimerBean b) {
                                // Orders by minutes since midnight. For example, 07:05 is 425 and
                                // 13:40 is 820, so 07:05 comes first. Values stay within 0 to
                                // 1439, so the subtraction cannot overflow.
                                return (a.getHour() * 60 + a.getMinute()) - (b.getHour() * 60 + b.getMinute());
                            }
                        });
                        fresh.run();
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
                LayoutDialogUtil.setOverlayType(context, picker);
                picker.show();
            }
        });
        dialog.findViewById(R.id.id_cancel).setOnClickListener(dismissClick(dialog));
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The list is sorted only if a time was added in this dialog. Otherwise it keeps
                // the order it was loaded in.
                listener.result(list);
            }
        });
    }

    /**
     * The listener gets the zero-based position of the tapped row, in menuBeans order. The menu
     * closes first.
     */
    public void buttomMenuDialog(Context context, List<MenuBean> menuBeans, final OnMenuClickListener listener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_menu);
        LinearLayout menuLayout = dialog.findViewById(R.id.id_menu_layout);
        for (int i = 0; i < menuBeans.size(); i++) {
            // A final copy of the loop index for the anonymous listener to capture.
            final int index = i;
            MenuBean menuBean = menuBeans.get(i);
            View row = View.inflate(context, R.layout.item_menu, null);
            ((ImageView) row.findViewById(R.id.id_img)).setImageResource(menuBean.getImgRes());
            ((TextView) row.findViewById(R.id.id_text)).setText(menuBean.getText());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.click(index);
                }
            });
            menuLayout.addView(row);
        }
        dialog.findViewById(R.id.id_cancel).setOnClickListener(dismissClick(dialog));
    }

    public void detail(Context context, final ActionBean actionBean, final OnDetailListener listener) {
        final Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_detail);
        // Remembered so resumeData can re-show it. Opening another property dialog replaces the
        // reference.
        mDetailDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if it still points to this dialog, so closing an older
                // dialog does not forget a newer one.
                if (mDetailDialog == dialog) {
                    mDetailDialog = null;
                }
            }
        });
        DetailBean parsed = null;
        try {
            parsed = new ArrayGson().fromJson(actionBean.getDetail(), DetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the detail fails to parse or yields null, a new DetailBean is used, and the fields
        // show its default text and number.
        final DetailBean detailBean = parsed == null ? new DetailBean() : parsed;
        // A null type becomes "", which is in neither set, so both optional fields are hidden.
        String type = actionBean.getActionType() == null ? "" : actionBean.getActionType();
        final boolean hasText = TEXT_TYPES.contains(type);
        final boolean hasNum = NUM_TYPES.contains(type);

        final EditText name = dialog.findViewById(R.id.id_name);
        final EditText delay = dialog.findViewById(R.id.id_delay);
        final RadioButton unitS = dialog.findViewById(R.id.id_unit_s);
        RadioButton unitMs = dialog.findViewById(R.id.id_unit_ms);
        final EditText mark = dialog.findViewById(R.id.id_mark);
        final EditText text = dialog.findViewById(R.id.id_text);
        final EditText num = dialog.findViewById(R.id.id_num);
        name.setText(actionBean.getActionName());
        delay.setText(String.valueOf(actionBean.getDelay()));
        if (realUnit(context, actionBean.getUnit()).equals("s")) {
            unitS.setChecked(true);
        } else {
            unitMs.setChecked(true);
        }
        mark.setText(actionBean.getMark());
        dialog.findViewById(R.id.id_text_layout).setVisibility(hasText ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.id_num_layout).setVisibility(hasNum ? View.VISIBLE : View.GONE);
        text.setText(detailBean.getText());
        // The number is filled in even when its row is hidden, but it is read back only for
        // NUM_TYPES.
        num.setText(String.valueOf(detailBean.getNum()));

        dialog.findViewById(R.id.id_cancel).setOnClickListener(dismissClick(dialog));
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // numValue starts from the stored number, so types without a number field keep
                // theirs. The delay must always parse, or a toast shows and nothing is saved.
                int delayValue, numValue = detailBean.getNum();
                try {
                    delayValue = Integer.parseInt(delay.getText().toString().trim());
                    if (hasNum) {
                        numValue = Integer.parseInt(num.getText().toString().trim());
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.warning("请输入正确的数字！");
                    return;
                }
                String nameValue = name.getText().toString().trim();
                // A blank name keeps the old name instead of clearing it.
                if (!TextUtils.isEmpty(nameValue)) {
                    actionBean.setActionName(nameValue);
                }
                actionBean.setDelay(delayValue);
                actionBean.setUnit(unitS.isChecked() ? "s" : "ms");
                actionBean.setMark(mark.getText().toString().trim());
                // The text is not trimmed, unlike the other fields, so leading and trailing spaces
                // are kept. It is only written for TEXT_TYPES.
                if (hasText) {
                    detailBean.setText(text.getText().toString());
                }
                detailBean.setNum(numValue);
                // The whole DetailBean is serialised again, so fields this dialog does not edit
                // keep the values parsed from the old detail.
                actionBean.setDetail(new Gson().toJson(detailBean));
                dialog.dismiss();
                // The same ActionBean that was passed in is changed in place and handed back.
                listener.result(actionBean);
            }
        });
    }

    // "s" or "ms"; an empty unit follows the default setting.
    private static String realUnit(Context context, String unit) {
        // An empty unit means ms when the default-ms setting is on, and s otherwise.
        if (TextUtils.isEmpty(unit)) {
            return FloatUtil.getAutoMs(context) ? "ms" : "s";
        }
        // Any non-empty value other than exactly "ms" counts as seconds. For example, "MS" gives
        // "s".
        return unit.equals("ms") ? "ms" : "s";
    }

    /**
     * The shared cancel handler only closes the dialog. It never calls that dialog's callback.
     */
    private static View.OnClickListener dismissClick(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }

    /**
     * The icon resource and label of one row in buttomMenuDialog.
     */
    public static class MenuBean {
        private int imgRes;
        private String text;

        public MenuBean(int imgRes, String text) {
            this.imgRes = imgRes;
            this.text = text;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getText() {
            return text;
        }
    }

    public interface OnTimeListListener {
        void result(List<TimerBean> list);
    }

    public interface OnMenuClickListener {
        /**
         * num is the zero-based index of the tapped row.
         */
        void click(int num);
    }

    public interface OnDetailListener {
        void result(ActionBean actionBean);
    }

    public interface EditMethod {
        void edit(String text);
    }

    public interface OnMaxMinListener {
        /**
         * choseMaxAndMin always calls this with min <= max.
         */
        void result(int min, int max);
    }

    public interface EditMethodMs {
        /**
         * unit is always "s" or "ms". ms is the number as typed, with no conversion.
         */
        void edit(int ms, String unit);
    }
}
