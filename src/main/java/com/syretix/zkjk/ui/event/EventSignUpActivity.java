/*
 * Lets a user sign up for an event, or change an existing sign-up, by picking a date, a time on
 * that date and a count from one to five, then sends that choice to the server. The event's slots
 * arrive in the intent as a JSON list of EventChip. initDates groups them by formatted date into
 * chipsByDate, and showTimesForDate regroups the chosen date's chips by time into chipsByTime.
 * onCreate must build the adapters before initNums and restoreSelection, since those fill the
 * adapters and then read them. Clicks on the three lists update selectedChip and the count slots,
 * and submit reads both to build the request.
 */
package com.syretix.zkjk.ui.event;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.BaseResponse;
import com.syretix.zkjk.data.model.EventChip;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.DateUtil;
import com.syretix.zkjk.util.Preconditions;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.util.ViewUtils;
import com.syretix.zkjk.ui.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class EventSignUpActivity extends BaseActivity {
    private InformationApi eventService;
    private String eventId;
    private String signUpId;
    /**
     * 0 submits a new sign-up and 1 edits the one named by signUpId; submit treats any value other
     * than 1 as new.
     */
    private int mode = 0;

    /**
     * pickedNum, pickedDate and pickedTime hold the earlier choice; they are read only in edit
     * mode and applied by restoreSelection, which compares pickedDate with each chip's raw date
     * value.
     */
    private int pickedNum = 0;
    private long pickedDate = 0;
    private String pickedTime;
    /**
     * Item gaps used by the decorations in initRecyclerViews: horizontalSpacing for the date and
     * count lists, verticalSpacing for the time grid.
     */
    int horizontalSpacing = ViewUtils.dpToPx(15);
    int verticalSpacing = ViewUtils.dpToPx(11);

    private Button btnSubmit;
    private RecyclerView dateRecycler;
    private DateSignUpAdapter dateAdapter;
    private RecyclerView timeRecycler;
    private TimeSignUpAdapter timeAdapter;
    private RecyclerView numRecycler;
    private SignUpCountAdapter numAdapter;
    private List<EventChip> eventChips;
    /**
     * Maps a "yyyy-M-d" date string to that date's chips in the order they arrived; built once by
     * initDates.
     */
    LinkedHashMap<String, List<EventChip>> chipsByDate;
    /**
     * Maps a time string to the chips at that time on the currently shown date only; it is null
     * until showTimesForDate first runs and is replaced whenever the date changes.
     */
    LinkedHashMap<String, List<EventChip>> chipsByTime;
    /**
     * The chip whose date and time the request carries; null means no usable time is picked, which
     * makes submit stop with a message.
     */
    private EventChip selectedChip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_sign_up_2);
        initTitleBar("活动报名");
        // Read first so that mode and the earlier choice are set before restoreSelection runs at
        // the end of onCreate.
        readIntent();
        eventService = HttpClient.getInstance().createService(InformationApi.class);
        eventId = getIntent().getStringExtra(Constants.KEY_INFORMATION_ID);
        // Parsed from the JSON list passed in the intent; initNums and bindListeners iterate this
        // list directly.
        eventChips = GsonUtils.fromJson(getIntent().getStringExtra(Constants.KEY_SIGN_IN_ATTRIBUTE), new TypeToken<List<EventChip>>() {
        }.getType());
        dateRecycler = findViewById(R.id.rlvActivityDate);
        timeRecycler = findViewById(R.id.rlvActivityTime);
        numRecycler = findViewById(R.id.rlvActivityNum);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Order matters: the adapters must exist before initNums fills the date, time and count
        // lists, and restoreSelection needs those filled lists to find the earlier choice.
        initRecyclerViews();
        initNums();
        bindListeners();
        restoreSelection();
    }

    /**
     * Takes the count from the first checked slot, or 0 if none is checked, then requires both a
     * time and a count before sending.
     */
    private void submit() {
        Iterator<SignUpSlot> iterator = numAdapter.getData().iterator();
        int num = 0;
        while (iterator.hasNext()) {
            SignUpSlot slot = iterator.next();
            if (slot.isChecked()) {
                num = slot.getNum();
                break;
            }
        }
        if (selectedChip == null) {
            ToastUtil.toastLongMessage(ResourceUtils.getString(R.string.choose_apply_eventchip));
            return;
        }
        if (num == 0) {
            ToastUtil.toastLongMessage(ResourceUtils.getString(R.string.choose_apply_num));
            return;
        }
        // Re-picks the chip for the chosen time: the first chip at that time whose limit is at
        // least the count, otherwise the chip chosen by the click. Example: chips at one time with
        // limits 2 and 4, in that order, and a count of 2 give the limit-2 chip, even though the
        // click chose the limit-4 one.
        if (chipsByTime != null) {
            String time = selectedChip.getTime();
            for (EventChip chip : chipsByTime.get(time)) {
                if (chip.getSignUpNums() >= num) {
                    selectedChip = chip;
                    break;
                }
            }
        }

        // The request carries the chip's date, formatted as yyyy-MM-dd, its time and the count;
        // eventId must be a decimal integer string, or Integer.valueOf throws.
        if (mode != 1) {
            eventService.signUpEvent(Integer.valueOf(eventId), getUserToken(), num, DateUtil.formatUnixTime(selectedChip.getDate(),
                    "yyyy-MM-dd"), selectedChip.getTime()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(BaseResponse response) {
                    try {
                        // The status is lower-cased first, so "SUCCESS" also counts, and result
                        // code 2 is set only on success. An exception here, such as from a null
                        // status, is only printed and shows no message.
                        if (TextUtils.equals(response.status.toLowerCase(), "success")) {
                            showToast("报名成功");
                            setResult(2);
                            finish();
                        } else {
                            // A non-empty error text from the response is shown as it is;
                            // otherwise a fixed message is shown.
                            if (response.data != null && !TextUtils.isEmpty(response.data.error)) {
                                showToast(response.data.error);
                            } else {
                                showToast("报名失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    showToast("报名失败");
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // Edit mode calls editEvent with signUpId placed before the same arguments that the
            // new sign-up call uses.
            eventService.editEvent(signUpId, Integer.valueOf(eventId), getUserToken(), num, DateUtil.formatUnixTime(selectedChip.getDate(),
                    "yyyy-MM-dd"), selectedChip.getTime()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(BaseResponse response) {
                    try {
                        if (TextUtils.equals(response.status.toLowerCase(), "success")) {
                            showToast("修改成功");
                            setResult(2);
                            finish();
                        } else {
                            if (response.data != null && !TextUtils.isEmpty(response.data.error)) {
                                showToast(response.data.error);
                            } else {
                                showToast("修改失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    showToast("修改失败");
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Mode 1 also loads the id, count, date and time of the sign-up being edited; in any other
     * mode these fields keep their defaults.
     */
    void readIntent() {
        mode = getIntent().getIntExtra(Constants.KEY_ACTIVITY_SUBMIT_STATE, 0);
        if (mode == 1) {
            signUpId = getIntent().getStringExtra(Constants.KEY_ACTIVITY_SUBMIT_ID);
            pickedNum = getIntent().getIntExtra(Constants.KEY_ACTIVITY_SUBMIT_NUM, 0);
            pickedDate = getIntent().getLongExtra(Constants.KEY_ACTIVITY_SUBMIT_DATA, 0);
            pickedTime = getIntent().getStringExtra(Constants.KEY_ACTIVITY_SUBMIT_TIME);
        }
    }

    /**
     * The date and count lists scroll horizontally, with horizontalSpacing before every item and
     * after the last one. The time list is a three-column grid with verticalSpacing above each
     * cell and on both sides.
     */
    void initRecyclerViews() {
        LinearLayoutManager dateManager = new LinearLayoutManager(getContext());
        dateManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(dateManager);
        dateRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = horizontalSpacing;
                if (pos >= parent.getAdapter().getItemCount() - 1) {
                    outRect.right = horizontalSpacing;
                }
            }
        });
        dateAdapter = new DateSignUpAdapter();
        dateRecycler.setAdapter(dateAdapter);
        timeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        timeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = verticalSpacing;
                outRect.left = verticalSpacing;
                outRect.right = verticalSpacing;
            }
        });
        timeAdapter = new TimeSignUpAdapter();
        timeRecycler.setAdapter(timeAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        numRecycler.setLayoutManager(manager);
        numAdapter = new SignUpCountAdapter();
        numRecycler.setAdapter(numAdapter);
        numRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = horizontalSpacing;
                if (pos >= parent.getAdapter().getItemCount() - 1) {
                    outRect.right = horizontalSpacing;
                }
            }
        });
    }

    /**
     * Shared click handler for the date and time lists, which it tells apart by comparing the
     * adapter instance. A full chip still shows its toast and then clears the selection, rather
     * than being ignored.
     */
    private void onChipClick(BaseQuickAdapter adapter, View view, int i) {
        EventChip chip = (EventChip) adapter.getItem(i);


        boolean full = chip.getIsFull() == 1;
        if (full) {
            ToastUtil.toastLongMessage(ResourceUtils.getString(R.string.activity_person_full));
        }
        // Clicking a full date clears both selections, a different open date selects it and clears
        // the time, and the same open date keeps the current time. In every case the time list is
        // rebuilt for the clicked chip's date.
        if (adapter == dateAdapter) {
            String date = DateUtil.formatUnixTime(chip.getDate(), "yyyy-M-d");
            if (full) {
                dateAdapter.setSelectKey("");
                timeAdapter.setSelectKey("");
                selectedChip = null;
            } else if (!TextUtils.equals(date, dateAdapter.getSelectKey())) {
                dateAdapter.setSelectKey(date);
                timeAdapter.setSelectKey("");
                selectedChip = null;
            }
            showTimesForDate(chip);
        } else if (adapter == timeAdapter) {
            if (chip.getIsFull() == 1) {
                timeAdapter.setSelectKey("");
                selectedChip = null;
            } else {
                timeAdapter.setSelectKey(chip.getTime());
                // Of all chips at this time on the shown date, keeps the one with the largest
                // limit, starting from the clicked chip and replacing it only on a strictly larger
                // limit. Example: a clicked chip with limit 2 and others with 4 and 3 give the
                // limit-4 chip.
                if (chipsByTime != null) {
                    String time = chip.getTime();
                    List<EventChip> chips = chipsByTime.get(time);
                    Preconditions.check(chipsByTime);
                    for (EventChip sameTimeChip : chips) {
                        if (chip.getSignUpNums() < sameTimeChip.getSignUpNums()) {
                            chip = sameTimeChip;
                        }
                    }
                }
                selectedChip = chip;
                List<SignUpSlot> data = numAdapter.getData();
                int min = chip.getSignUpNums();
                // only counts up to the chip's sign-up limit stay selectable
                for (int j = 0; j < numAdapter.getData().size(); j++) {
                    SignUpSlot slot = data.get(j);
                    // Slot j stands for count j + 1, so a limit of 3 leaves counts 1 to 3 enabled
                    // and unchecks and disables counts 4 and 5.
                    if (min >= j + 1) {
                        slot.setSelectable(true);
                    } else {
                        slot.setChecked(false);
                        slot.setSelectable(false);
                    }
                }
            }
        }
        // All three lists are redrawn because one click can change the date, time and count
        // selections together.
        numAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Every slot is unchecked first, so the toggle always leaves just the clicked slot checked;
     * tapping the same count a second time keeps it checked.
     */
    private void onNumClick(BaseQuickAdapter adapter, View view, int i) {
        for (SignUpSlot slot : (List<SignUpSlot>) adapter.getData()) {
            slot.setChecked(false);
        }
        Preconditions.check("点击了----" + i);
        SignUpSlot slot = (SignUpSlot) adapter.getItem(i);
        slot.setChecked(!slot.isChecked());
        numAdapter.notifyDataSetChanged();
    }

    void initNums() {
        initDates();
        int min = 0;
        for (EventChip chip : eventChips) {
            if (chip.getSignUpNums() > min) {
                min = chip.getSignUpNums();
            }
        }
        List<SignUpSlot> data = new ArrayList<>();
        // The list always offers counts 1 to 5; which of them are enabled is decided later from
        // the chosen chip's limit.
        for (int i = 1; i <= 5; i++) {
            SignUpSlot slot = new SignUpSlot();
            slot.setNum(i);
            data.add(slot);
        }
        numAdapter.setList(data);
    }


    /**
     * Shows one chip per time for the given chip's date: the first chip that is not full, or the
     * first chip when all are full. A full time is therefore shown only when nothing at that time
     * is open. Does nothing before initDates has built chipsByDate.
     */
    void showTimesForDate(EventChip eventChipSelected) {
        if (chipsByDate == null) {
            return;
        }
        String date = DateUtil.formatUnixTime(eventChipSelected.getDate(), "yyyy-M-d");
        List<EventChip> chips = chipsByDate.get(date);
        // A fresh map on each call, so chipsByTime never mixes chips from two dates.
        chipsByTime = new LinkedHashMap<>();
        for (EventChip chip : chips) {
            String time = chip.getTime();
            List<EventChip> sameTimes = chipsByTime.get(time);
            if (sameTimes == null) {
                sameTimes = new ArrayList<>();
                chipsByTime.put(time, sameTimes);
            }
            sameTimes.add(chip);
        }

        List<EventChip> times = new ArrayList<>();
        Set<String> keys = chipsByTime.keySet();
        for (String key : keys) {
            List<EventChip> sameTimes = chipsByTime.get(key);
            if (sameTimes == null || sameTimes.size() == 0) {
                continue;
            }
            EventChip firstTimesEventChip = sameTimes.get(0);
            for (EventChip chip : sameTimes) {
                if (chip.getIsFull() == 1) {
                    continue;
                }
                firstTimesEventChip = chip;
                break;
            }
            times.add(firstTimesEventChip);
        }


        timeAdapter.setList(times);
    }

    /**
     * Edit mode only: selects the date whose raw value equals pickedDate and shows its times, then
     * selects the time chip matching pickedTime and checks pickedNum if that count is within the
     * chip's limit.
     */
    void restoreSelection() {
        if (mode != 1) {
            return;
        }

        for (EventChip chip : dateAdapter.getData()) {
            if (chip.getDate() == pickedDate) {
                String date = DateUtil.formatUnixTime(pickedDate, "yyyy-M-d");
                dateAdapter.setSelectKey(date);
                showTimesForDate(chip);
                break;
            }
        }
        // If no date matched, the time list is still the one initDates showed, and pickedTime is
        // matched against that list. The match is the chip shown for that time, not the
        // largest-limit chip that a click would pick.
        for (EventChip chip : timeAdapter.getData()) {
            if (!TextUtils.equals(pickedTime, chip.getTime())) {
                continue;
            }
            timeAdapter.setSelectKey(pickedTime);
            selectedChip = chip;
            List<SignUpSlot> data = numAdapter.getData();
            int min = chip.getSignUpNums();
            for (int j = 0; j < numAdapter.getData().size(); j++) {
                SignUpSlot slot = data.get(j);
                if (min >= j + 1) {
                    slot.setSelectable(true);
                    // An earlier count above the limit stays unchecked, so submit would then stop
                    // at the missing-count message.
                    if (pickedNum == j + 1) {
                        slot.setChecked(true);
                    }
                } else {
                    slot.setChecked(false);
                    slot.setSelectable(false);
                }
            }
            break;
        }
        numAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        dateAdapter.notifyDataSetChanged();
    }


    /**
     * Groups every chip by its "yyyy-M-d" date and shows one chip per date: the first open one, or
     * else the first one. The first date that has an open chip is marked selected and its times
     * are shown.
     */
    void initDates() {
        if (eventChips != null) {
            chipsByDate = new LinkedHashMap<>();
            for (EventChip chip : eventChips) {
                String date = DateUtil.formatUnixTime(chip.getDate(), "yyyy-M-d");
                List<EventChip> sameTimes = chipsByDate.get(date);
                if (sameTimes == null) {
                    sameTimes = new ArrayList<>();
                    chipsByDate.put(date, sameTimes);
                }
                sameTimes.add(chip);
            }
            List<EventChip> dates = new ArrayList<>();

            EventChip firstTimesEventChip = null;
            EventChip firstFullEventChip = null;
            boolean hasSetSelected = false;
            Set<String> keys = chipsByDate.keySet();
            for (String key : keys) {
                List<EventChip> sameTimes = chipsByDate.get(key);
                if (sameTimes == null || sameTimes.size() == 0) {
                    continue;
                }
                firstTimesEventChip = sameTimes.get(0);
                for (EventChip chip : sameTimes) {
                    if (chip.getIsFull() == 1) {
                        continue;
                    }
                    firstTimesEventChip = chip;
                    break;
                }
                if (!hasSetSelected && firstTimesEventChip.getIsFull() != 1) {
                    firstTimesEventChip.setSelected(true);
                    dateAdapter.setSelectKey(key);
                    showTimesForDate(firstTimesEventChip);

                    hasSetSelected = true;
                }
                // Records the first date whose chips are all full; it is used below when no date
                // is open.
                if (null == firstFullEventChip && firstTimesEventChip.getIsFull() == 1) {
                    firstFullEventChip = firstTimesEventChip;
                }
                dates.add(firstTimesEventChip);
            }
            dateAdapter.setList(dates);
            // When every date is full, no date was selected and the time list is still empty. The
            // times of the first full date are then shown with nothing selected, and clicking them
            // only shows the full message.
            if (timeAdapter.getItemCount() == 0 && firstFullEventChip != null) {
                showTimesForDate(firstFullEventChip);
            }
        }
    }

    void bindListeners() {
        // The date and time lists share one listener, so onChipClick must tell them apart by
        // adapter.
        com.chad.library.adapter.base.listener.OnItemClickListener itemListener = (a, v, pos) -> {
            onChipClick(a, v, pos);
        };
        timeAdapter.setOnItemClickListener(itemListener);
        dateAdapter.setOnItemClickListener(itemListener);

        numAdapter.setOnItemClickListener((a, v, pos) -> {
            onNumClick(a, v, pos);
        });

        // Marks the first chip in eventChips that is not full as selected. canSelect then goes
        // only to chips whose selected flag is set, including any flag set earlier by initDates.
        boolean set = false;
        for (EventChip chip : eventChips) {
            if (!set && chip.getIsFull() != 1) {
                chip.setSelected(true);
                set = true;
            }
            if (chip.isSelected()) {
                chip.setCanSelect(true);
            } else {
                chip.setCanSelect(false);
            }
        }
        timeAdapter.notifyDataSetChanged();
        dateAdapter.notifyDataSetChanged();
    }


}
