/*
 * Lists tasks as RecyclerView rows built from string maps. A row's title, reward text and icon
 * depend on whether the task pays coins ("credits" is "0") or credits. A completed task with a
 * "get_ids" other than "0" shows a claim button. Tapping it hides the button and calls
 * claimReward. On success, claimReward records the row in completedPositions and refreshes, so
 * later binds keep that button hidden. Row taps go through the RecyclerView given at construction
 * to the listener from setListener. The list mutators edit the caller's list in place and send
 * matching notifications.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.SingleTaskMessage;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.net.RetrofitClient;
import com.valrira.mfmptm.net.TokenStore;
import com.valrira.mfmptm.view.IconTextView;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 任务列表适配器
 */

public class TaskAdapter extends RecyclerView.Adapter {

	/**
	 * Used by TaskHolder to map a tapped row view to its adapter position.
	 */
	private RecyclerView recyclerView = null;

	private int selectedPosition; //选中的位置

	// 最近领取奖励的位置
	private int lastClaimedPosition = -1;

	/**
	 * Claimed rows are stored as decimal strings of their position (row 3 is "3") and matched
	 * against position + "" in onBindViewHolder. Entries are keyed by index, not by task, and
	 * nothing in this adapter removes them.
	 */
	private List<String> completedPositions = new ArrayList<>();

	/**
	 * Holds the token used by the most recent claim; claimReward overwrites it each time.
	 */
	private String token;

	private List<Map<String, String>> items = null; //列表中字段

	private Context context; //上下文

	private TaskClickListener listener;//声明点击监听器对象

	private Typeface typeface;

	/**
	 * 构造函数
	 */
	public TaskAdapter(Context context, List<Map<String, String>> items, RecyclerView recyclerView) {

		this.items = items;
		this.context = context;
		this.recyclerView = recyclerView;
	}

	/**
	 * A full refresh happens only when the index actually changes.
	 */
	public void setSelectedPosition(int position) {
		if (position != selectedPosition) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	/**
	 * 移除数据项
	 * @param position 移除的位置
	 */
	public void removeItem(int position) {

		// The item is removed before notifying, so the count seen during the removal animation
		// already excludes it.
		items.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * 设置监听器
	 */
	public void setListener(TaskClickListener listener) {

		this.listener = listener;
	}

	/**
	 * 创建一个回调接口
	 */
	public interface TaskClickListener {

		void onItemClick(View view, int position);//点击接口

		boolean onItemLongClick(View view, int position);//长按接口
	}

	/**
	 * 自定义ViewHolder
	 */
	public class TaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		private RelativeLayout container; //容器布局

		private IconTextView iconView; //图标

		private TextView titleView; //标题

		private TextView contentView; //得分信息

		private TextView claimButton; //领取按钮

		/**
		 * 构造函数
		 */
		public TaskHolder(View v) {

			super(v);
			// All five child views are looked up once per holder and reused on every later bind.
			container = (RelativeLayout) v.findViewById(R.id.relativeLayout_task_content);
			iconView = (IconTextView) v.findViewById(R.id.imageView_taskIcon);
			titleView = (TextView) v.findViewById(R.id.textView_task_title);
			contentView = (TextView) v.findViewById(R.id.textView_task_content);
			claimButton = (TextView) v.findViewById(R.id.textView_task_get);
			v.setOnClickListener(this);
			v.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {

			if (null != listener) {
				int position = recyclerView.getChildAdapterPosition(v);
				listener.onItemClick(v, position);
			}
		}

		@Override
		public boolean onLongClick(View v) {

			if (null != listener) {
				int position = recyclerView.getChildAdapterPosition(v);
				return listener.onItemLongClick(v, position);
			}

			return false;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The row is inflated without a parent, so the layout params on the next line are what
		// size it.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_task, null);
		// Rows span the list width so the claim button sits at the right edge.
		v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new TaskHolder(v);
	}

	/**
	 * Sends getId and the current token to the task endpoint asynchronously. The callback runs
	 * later with the position captured at tap time. On error only a toast is shown. The tap
	 * handler has already hidden the button, so the button stays hidden until the row is rebound.
	 */
	public void claimReward(int getId, final int position) {

		// The token is read fresh on each claim, so a changed token is picked up.
		token = TokenStore.getTokenStore().getToken();

		RetrofitClient.getAPIService().getTaskMessage(getId, token).enqueue(new HttpCallback<BaseResponse<SingleTaskMessage>>() {

			@Override
			public void onError(int code, String message) {

				Toast.makeText(context, "出现异常，请重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse<SingleTaskMessage>> call, BaseResponse<SingleTaskMessage> response) {

				// A success for the same position as the previous one is not recorded again.
				// Example: claims at 2 then 2 add "2" once, while 2, 5, 2 add "2", "5", "2".
				if (lastClaimedPosition != position) {
					lastClaimedPosition = position;
					completedPositions.add(lastClaimedPosition + "");
					notifyDataSetChanged();
				}
				// The toast follows the same rule as the row label: the coins amount is announced
				// when credits is "0", the credits amount otherwise.
				String mCredits = response.getData().getCredits();
				String mCoins = response.getData().getCoins();
				if ("0".equals(mCredits)) {
					Toast.makeText(context, "超级币+" + mCoins, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "积分+" + mCredits, Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

		final TaskHolder holder = (TaskHolder) viewHolder;
		// The button is hidden first, so a recycled holder shows it only when the
		// completed-and-claimable branch below makes it visible.
		holder.claimButton.setVisibility(View.GONE);
		holder.titleView.setText(items.get(position).get("title"));

		// A "credits" value of "0" picks the coins amount and coin icon; any other value,
		// including a missing key, picks the credits branch.
		if ("0".equals(items.get(position).get("credits"))) {
			holder.contentView.setText("+" + items.get(position).get("coins") + "超级币");
			holder.iconView.setText(context.getResources().getString(R.string.icon_task_coin)); // 超级币任务
		} else {
			holder.contentView.setText("+" + items.get(position).get("credits") + "积分");
			holder.iconView.setText(context.getResources().getString(R.string.icon_task_gift)); // 积分任务
		}

		// Every row must carry "complete", and "get_ids" when complete is "1", because equals is
		// called directly on those values.
		if (items.get(position).get("complete").equals("1")) {
			LogUtil.d("testTaskAdapter: 第" + items.get(position).get("type") + "屏 条目：" + items.get(position).toString());
			holder.iconView.setEnabled(false);
			holder.contentView.setEnabled(false);
			// A "get_ids" of "0" means a completed task with nothing to claim, so the whole row is
			// shown disabled.
			if (items.get(position).get("get_ids").equals("0")) { //don't show claimButton
				holder.claimButton.setVisibility(View.GONE);
				holder.titleView.setEnabled(false);
			} else { //  show claimButton
				holder.titleView.setEnabled(true);
				if ("0".equals(items.get(position).get("credits"))) {
					holder.claimButton.setText("领取+" + items.get(position).get("coins") + "超级币");
				} else {
					holder.claimButton.setText("领取+" + items.get(position).get("credits") + "积分");
				}
				holder.claimButton.setVisibility(View.VISIBLE);

				// 领取后，隐藏textview
				holder.claimButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						holder.claimButton.setVisibility(View.GONE);
						holder.iconView.setEnabled(false);
						holder.contentView.setEnabled(false);
						// "get_ids" must be a whole number. The row's position is read at the tap,
						// as rows may have moved since it was bound.
						int current = holder.getAdapterPosition();
						claimReward(Integer.parseInt(items.get(current).get("get_ids")), current);
					}
				});

				// A position already recorded as claimed overrides the button and enabled title
				// set just above, so the claimed look survives scrolling and notifyDataSetChanged.
				for (String p : completedPositions) {
					if (p.equals(position + "")) {
						holder.titleView.setEnabled(false);
						holder.claimButton.setVisibility(View.GONE);
						LogUtil.d("testTaskAdapter: 点击后刷新的部分");
					}
				}

			}
		} else {
			// Unfinished tasks re-enable all three views, undoing any disabled state left in a
			// recycled holder.
			holder.iconView.setEnabled(true);
			holder.titleView.setEnabled(true);
			holder.contentView.setEnabled(true);
			holder.claimButton.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	/**
	 * 插入新数据项
	 * @param position 插入位置
	 * @param n 插入内容
	 */
	public void insertItem(int position, Map<String, String> n) {

		// The index may equal size to append; outside 0..size the list throws.
		items.add(position, n);
		notifyItemInserted(position);
	}

	/**
	 * 添加数据项
	 */
	public void addItems(Collection<? extends Map<String, String>> data) {

		// The size before adding is where the new block starts; adding 6 rows to an empty list
		// notifies start 0, count 6.
		int lastIndex = items.size();
		items.addAll(data);
		notifyItemRangeInserted(lastIndex, items.size() - lastIndex);
	}

	/**
	 * 替换数据源
	 */
	public void replaceItems(List<Map<String, String>> items) {

		// The caller's list instance is kept; passing that same list clears it before the copy and
		// leaves no rows.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {

		// Each map needs a numeric "_id"; for example "7" becomes id 7, and a missing or
		// non-numeric value throws.
		return Long.parseLong(items.get(position).get("_id").toString());
	}

	/**
	 * 更新数据
	 */
	public void updateItem(int position, Map<String, String> n) {

		// Removing and re-inserting at one index replaces the row in place, so notifyItemChanged
		// alone is correct.
		items.remove(position);
		items.add(position, n);
		notifyItemChanged(position);
	}

}
