/*
 * Builds a search results page as a fixed list of seven section rows, each showing a title, a
 * nested list and a more button. The constructor splits every result list into a preview of at
 * most three items and keeps the full list to decide whether the more button appears. On each
 * bind, the row for a position gets a fresh nested adapter for that section's preview, or
 * collapses to zero height when the section has nothing to show. Clicks inside the nested lists
 * and on the more button are forwarded to the single OnSearchItemListener given to setListener.
 * Each row also keeps an accelerometer listener for the video player registered while it is
 * attached.
 */
package com.valletix.sports.adapter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valletix.sports.R;
import com.valletix.sports.bean.CompetitionBean;
import com.valletix.sports.bean.LoginResultBean;
import com.valletix.sports.bean.TeamBean;
import com.valletix.sports.bean.TeamMemberBean;
import com.valletix.sports.bean.TeamVideoBean;
import com.valletix.sports.bean.TopicBean1;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class NewAllSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Nested adapters, one per section; each bind of a section's position replaces the field with
     * a new instance, so a field points at the adapter of the row bound last.
     */
    private TeamRecyclerViewAdapter teamAdapter;
    private NewTopicAdapter newTopicAdapter;
    private TopicFragmentAdapter topicFragmentAdapter;
    private UserAdapter userAdapter;
    private AllSearchVideoViewAdapter videoAdapter;
    private CompetitionRecyclerViewAdapter competitionAdapter;
    private boolean loading, visible;
    private OnSearchItemListener listener;
    private PopupWindow popupWindow;
    /**
     * Each section keeps a preview list, which is what its row displays, and a full list, which is
     * only compared against three to decide whether the more button shows; see the constructor for
     * when the two are the same object.
     */
    private List<TeamVideoBean.ResultBean> dynamicPreview = new ArrayList<>(); //动态(默认展示3个)
    private List<TeamVideoBean.ResultBean> dynamicAll = new ArrayList<>(); //动态
    private List<TeamBean.ResultBean> teamPreview = new ArrayList<>();  //战队(默认展示3个)
    private List<TeamBean.ResultBean> teamAll = new ArrayList<>();  //战队
    private List<TopicBean1.ResultBean> topicPreview = new ArrayList<>();   //话题(默认展示3个)
    private List<TopicBean1.ResultBean> topicAll = new ArrayList<>();   //话题
    private List<CompetitionBean.ResultBean> competitionPreview = new ArrayList<>();   //活动(默认展示3个)
    private List<CompetitionBean.ResultBean> competitionAll = new ArrayList<>();   //活动
    private List<TeamVideoBean.ResultBean> videoPreview = new ArrayList<>();   //视频(默认展示3个)
    private List<TeamVideoBean.ResultBean> videoAll = new ArrayList<>();   //视频
    private List<LoginResultBean.ResultBean> userPreview = new ArrayList<>();   //用户(默认展示3个)
    private List<LoginResultBean.ResultBean> userAll = new ArrayList<>();   //用户
    List<TeamMemberBean.ResultBean> memberList = new ArrayList<>();
    /**
     * relatedTopics is the preview for position 0 and allRelatedTopics its full list, split the
     * same way as the other sections.
     */
    List<TopicBean1.ResultBean> relatedTopics = new ArrayList<>();
    List<TopicBean1.ResultBean> allRelatedTopics = new ArrayList<>();
    /**
     * Recreated on every bind of position 0.
     */
    AllSearchTopicAdapter allSearchTopicAdapter;

    /**
     * Takes the caller's lists without copying them: every full-list field is the very object
     * passed in, and for a list of three or fewer items the preview field is that same object too.
     * For more than three, the preview is a separate list holding items 0, 1 and 2, so later
     * changes to the caller's list reach the full list but not the preview. A null list throws
     * NullPointerException at its size() check.
     */
    public NewAllSearchAdapter(Context context, List<TeamMemberBean.ResultBean> memberList, List<TopicBean1.ResultBean> relatedTopics, List<TeamVideoBean.ResultBean> dynamicList, List<TeamBean.ResultBean> teamList,
                               List<TopicBean1.ResultBean> topicList, List<CompetitionBean.ResultBean> competitionList, List<TeamVideoBean.ResultBean> videoList, List<LoginResultBean.ResultBean> userList) {
        this.context = context;

        // Example: with 5 dynamics the preview gets items 0 to 2 and dynamicAll keeps all 5, so
        // position 1 shows three posts plus the more button; with 3 dynamics both fields refer to
        // the caller's list and the more button stays hidden.
        if (dynamicList.size() > 3) {
            dynamicPreview.add(dynamicList.get(0));
            dynamicPreview.add(dynamicList.get(1));
            dynamicPreview.add(dynamicList.get(2));
        } else {
            // Replaces the empty ArrayList created at declaration, so an empty input leaves an
            // empty preview and the section's row collapses when bound.
            dynamicPreview = dynamicList;
        }
        dynamicAll = dynamicList;

        if (relatedTopics.size() > 3) {
            // this. is required here because the parameter has the same name as the field.
            this.relatedTopics.add(relatedTopics.get(0));
            this.relatedTopics.add(relatedTopics.get(1));
            this.relatedTopics.add(relatedTopics.get(2));
        } else {
            this.relatedTopics = relatedTopics;
        }
        // relatedTopics here is the parameter, not the field, so allRelatedTopics keeps the
        // caller's full list even when the preview was cut to three.
        allRelatedTopics = relatedTopics;

        if (teamList.size() > 3) {
            teamPreview.add(teamList.get(0));
            teamPreview.add(teamList.get(1));
            teamPreview.add(teamList.get(2));
        } else {
            teamPreview = teamList;
        }
        teamAll = teamList;

        if (topicList.size() > 3) {
            topicPreview.add(topicList.get(0));
            topicPreview.add(topicList.get(1));
            topicPreview.add(topicList.get(2));
        } else {
            topicPreview = topicList;
        }
        topicAll = topicList;

        if (competitionList.size() > 3) {
            competitionPreview.add(competitionList.get(0));
            competitionPreview.add(competitionList.get(1));
            competitionPreview.add(competitionList.get(2));
        } else {
            competitionPreview = competitionList;
        }
        competitionAll = competitionList;

        if (videoList.size() > 3) {
            videoPreview.add(videoList.get(0));
            videoPreview.add(videoList.get(1));
            videoPreview.add(videoList.get(2));
        } else {
            videoPreview = videoList;
        }
        videoAll = videoList;

        if (userList.size() > 3) {
            userPreview.add(userList.get(0));
            userPreview.add(userList.get(1));
            userPreview.add(userList.get(2));
        } else {
            userPreview = userList;
        }
        userAll = userList;

        this.memberList = memberList;
    }

    /**
     * Every position uses the same row layout and holder type; onBindViewHolder alone decides what
     * a row shows, so no view types are distinguished.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_all_search, parent, false);
        return new Style1Holder(view);
    }

    /**
     * Fills the row for one of the seven fixed positions: 0 related topics, 1 dynamics, 2 teams, 3
     * topics, 4 competitions, 5 videos, 6 users. A non-empty section gets a new nested adapter and
     * layout manager, its title and a more-button visibility; an empty one is hidden with height
     * 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Style1Holder) {
            final Style1Holder style1Holder = (Style1Holder) holder;
            // Holders are recycled between positions, so the height is restored to wrap-content
            // first; otherwise a holder collapsed to height 0 for an empty section would stay
            // invisible when rebound to a section that has data.
            RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            style1Holder.ll_root.setLayoutParams(rootParams);
            if (position == 0) {
                if (relatedTopics.size() > 0) {
                    style1Holder.ll_root.setVisibility(View.VISIBLE);
                    // The nested adapter receives only the preview of at most three topics, so a
                    // position it reports is an index into those; since the preview holds items 0
                    // to 2 of the full list in order, the same index also finds the item in
                    // allRelatedTopics. The same holds for every other section below.
                    allSearchTopicAdapter = new AllSearchTopicAdapter(context, relatedTopics);
                    allSearchTopicAdapter.setOnTopicClickListener(new AllSearchTopicAdapter.OnTopicClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // listener is read when the click happens, not when the row is bound,
                            // so a listener set after binding still receives the click and a null
                            // listener simply drops it.
                            if (listener != null) {
                                listener.onRelatedTopicClick(view, position);
                            }

                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    // Related topics scroll horizontally; every other section uses a vertical
                    // LinearLayoutManager.
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    style1Holder.recyclerView.setLayoutManager(layoutManager);
                    style1Holder.recyclerView.setAdapter(allSearchTopicAdapter);
                    style1Holder.name.setText("相关话题");

                    // Compares the full list, not the preview: with 4 related topics the row shows
                    // 3 and the more button, with 3 it shows all 3 and hides the button.
                    if (allRelatedTopics.size() > 3) {
                        style1Holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        style1Holder.ll_more.setVisibility(View.GONE);
                    }

                } else {
                    // Collapses the empty section by hiding its root and setting the row height to
                    // 0, so the position takes no space; the reset at the start of the next bind
                    // undoes the height.
                    style1Holder.ll_root.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
                    params.height = 0;
                    style1Holder.ll_root.setLayoutParams(params);
                }
            } else if (position == 1) {
                if (dynamicPreview.size() > 0) {
                    style1Holder.ll_root.setVisibility(View.VISIBLE);
                    // Every callback of the dynamics adapter is passed unchanged to the matching
                    // onDynamic method of the outer listener, with the same view or nested holder
                    // and the index within the shown posts.
                    newTopicAdapter = new NewTopicAdapter(context, dynamicPreview);
                    newTopicAdapter.setListener(new NewTopicAdapter.OnTopicActionListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener != null) {
                                listener.onDynamicItemClick(view, position);
                            }
                        }

                        @Override
                        public void onAttentionClick(NewTopicAdapter.Style1Holder holder, int position) {
                            if (listener != null) {
                                listener.onDynamicAttentionClick(holder, position);
                            }
                        }

                        @Override
                        public void onLikeClick(NewTopicAdapter.Style1Holder holder, int position) {
                            if (listener != null) {
                                listener.onDynamicLikeClick(holder, position);
                            }
                        }

                        @Override
                        public void onCommentClick(View view, int position) {
                            if (listener != null) {
                                listener.onDynamicCommentClick(view, position);
                            }
                        }

                        @Override
                        public void onShareClick(NewTopicAdapter.Style1Holder holder, int position) {
                            if (listener != null) {
                                listener.onDynamicShareClick(holder, position);
                            }
                        }

                        @Override
                        public void onTeamClick(View view, int position) {
                            if (listener != null) {
                                listener.onDynamicTeamClick(view, position);
                            }
                        }

                        @Override
                        public void onDeleteClick(View view, int position) {
                            if (listener != null) {
                                listener.onDynamicDeleteClick(view, position);
                            }
                        }

                        @Override
                        public void onUserClick(View view, int position) {
                            if (listener != null) {
                                listener.onDynamicUserClick(view, position);
                            }
                        }

                        @Override
                        public void onImageClick(int postPosition, int imageIndex) {
                            if (listener != null) {
                                listener.onDynamicImageClick(postPosition, imageIndex);
                            }
                        }

                        @Override
                        public void onItemHolderClick(NewTopicAdapter.Style1Holder holder, int position) {
                            if (listener != null) {
                                listener.onDynamicItemHolderClick(holder, position);
                            }
                        }
                    });

                    style1Holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    style1Holder.recyclerView.setAdapter(newTopicAdapter);
                    // The title text is set on every bind, because a recycled holder may still
                    // show another section's title.
                    style1Holder.name.setText("动态");
                    // With 4 or more dynamics the more button appears; the row itself never shows
                    // more than the three preview posts.
                    if (dynamicAll.size() > 3) {
                        style1Holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        style1Holder.ll_more.setVisibility(View.GONE);
                    }

                } else {
                    style1Holder.ll_root.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
                    params.height = 0;
                    style1Holder.ll_root.setLayoutParams(params);
                }
            }
            if (position == 2) {
                if (teamPreview.size() > 0) {
                    style1Holder.ll_root.setVisibility(View.VISIBLE);
                    // Team clicks reach onTeamClick with the index among the at most three shown
                    // teams.
                    teamAdapter = new TeamRecyclerViewAdapter(context, teamPreview);
                    teamAdapter.setOnItemClickListener(new TeamRecyclerViewAdapter.TeamClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener != null) {
                                listener.onTeamClick(view, position);
                            }
                        }

                        @Override
                        public void onItemChildClick(View view, int position) {

                        }
                    });
                    style1Holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    style1Holder.recyclerView.setAdapter(teamAdapter);
                    style1Holder.name.setText("队伍");
                    if (teamAll.size() > 3) {
                        style1Holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        style1Holder.ll_more.setVisibility(View.GONE);
                    }

                } else {
                    style1Holder.ll_root.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
                    params.height = 0;
                    style1Holder.ll_root.setLayoutParams(params);
                }
            }
            if (position == 3) {
                if (topicPreview.size() > 0) {
                    style1Holder.ll_root.setVisibility(View.VISIBLE);
                    // Topic clicks reach onTopicClick with the index among the at most three shown
                    // topics.
                    topicFragmentAdapter = new TopicFragmentAdapter(context, topicPreview);
                    topicFragmentAdapter.setOnItemClickListener(new TopicFragmentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener != null) {
                                listener.onTopicClick(view, position);
                            }
                        }
                    });
                    style1Holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    style1Holder.recyclerView.setAdapter(topicFragmentAdapter);
                    style1Holder.name.setText("话题");
                    if (topicAll.size() > 3) {
                        style1Holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        style1Holder.ll_more.setVisibility(View.GONE);
                    }

                } else {
                    style1Holder.ll_root.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
                    params.height = 0;
                    style1Holder.ll_root.setLayoutParams(params);
                }
            }
            if (position == 4) {
                if (competitionPreview.size() > 0) {
                    style1Holder.ll_root.setVisibility(View.VISIBLE);
                    // Competition clicks reach onCompetitionClick with the index among the at most
                    // three shown competitions.
                    competitionAdapter = new CompetitionRecyclerViewAdapter(context, competitionPreview);
                    competitionAdapter.setListener(new CompetitionRecyclerViewAdapter.OnRecyclerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener != null) {
                                listener.onCompetitionClick(view, position);
                            }
                        }

                        @Override
                        public void onSecondaryClick(View view, int position) {

                        }
                    });
                    style1Holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    style1Holder.recyclerView.setAdapter(competitionAdapter);
                    style1Holder.name.setText("活动");
                    if (competitionAll.size() > 3) {
                        style1Holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        style1Holder.ll_more.setVisibility(View.GONE);
                    }

                } else {
                    style1Holder.ll_root.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
                    params.height = 0;
                    style1Holder.ll_root.setLayoutParams(params);
                }
            }
            if (position == 5) {
                if (videoPreview.size() > 0) {
                    style1Holder.ll_root.setVisibility(View.VISIBLE);
                    // Video clicks reach onVideoClick with the index among the at most three shown
                    // videos.
                    videoAdapter = new AllSearchVideoViewAdapter(context, videoPreview);
                    videoAdapter.setOnVideoClickListener(new AllSearchVideoViewAdapter.OnVideoClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener != null) {
                                listener.onVideoClick(view, position);
                            }

                        }
                    });
                    style1Holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    style1Holder.recyclerView.setAdapter(videoAdapter);
                    style1Holder.name.setText("视频");
                    if (videoAll.size() > 3) {
                        style1Holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        style1Holder.ll_more.setVisibility(View.GONE);
                    }
                } else {
                    style1Holder.ll_root.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
                    params.height = 0;
                    style1Holder.ll_root.setLayoutParams(params);
                }
            }
            if (position == 6) {
                if (userPreview.size() > 0) {
                    style1Holder.ll_root.setVisibility(View.VISIBLE);
                    // User rows forward both item clicks and attention clicks; for the latter the
                    // nested UserAdapter holder is passed through as received.
                    userAdapter = new UserAdapter(context, userPreview);
                    userAdapter.setListener(new UserAdapter.UserActionListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (listener != null) {
                                listener.onUserClick(view, position);
                            }
                        }

                        @Override
                        public void onAttentionClick(UserAdapter.ItemViewHolder holder, int position) {
                            if (listener != null) {
                                listener.onUserAttentionClick(holder, position);
                            }
                        }
                    });
                    style1Holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    style1Holder.recyclerView.setAdapter(userAdapter);
                    style1Holder.name.setText("用户");
                    if (userAll.size() > 3) {
                        style1Holder.ll_more.setVisibility(View.VISIBLE);
                    } else {
                        style1Holder.ll_more.setVisibility(View.GONE);
                    }
                } else {
                    style1Holder.ll_root.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) style1Holder.ll_root.getLayoutParams();
                    params.height = 0;
                    style1Holder.ll_root.setLayoutParams(params);
                }
            }
            // Set on every bind, collapsed sections included, so the handler holds the position of
            // the current bind; onMoreClick receives that section position, for example 2 for
            // teams, not an item index.
            style1Holder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreClick(view, position);
                    }
                }
            });
        }
    }

    /**
     * May be called before or after rows are bound, because every forwarding callback reads this
     * field at click time.
     */
    public void setListener(OnSearchItemListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed at seven: every section occupies one position whether or not it has results, and empty
     * ones are collapsed in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return 7;
    }

    /**
     * Not static, because the constructor reads the adapter's context field; holders can therefore
     * only be created through an adapter instance.
     */
    class Style1Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.ll_more)
        LinearLayout ll_more;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        SensorManager sensorManager;
        JCVideoPlayer.JCAutoFullscreenListener sensorListener;

        public Style1Holder(View view) {
            super(view);
            // Fills name, ll_more, recyclerView and ll_root through
            // NewAllSearchAdapter$Style1Holder_ViewBinding, which throws if item_new_all_search
            // lacks any of those ids.
            ButterKnife.bind(this, view);
            // Feed accelerometer events to the video player
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // One listener per created holder, registered at the normal sensor delay while the row
            // is attached to the window; closing the page detaches it. It uses the adapter's context.
            sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();
            // Registration follows attachment rather than binding, so rebinding a row that stays
            // on screen adds no registration, and each detach removes the one made by the attach
            // before it.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_NORMAL);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    sensorManager.unregisterListener(sensorListener);
                }
            });
        }
    }

    /**
     * Callbacks from the search page. Positions are indices in a section's nested list, except
     * onMoreClick, which gets the section position, and onDynamicImageClick, which gets the post
     * position and the image index.
     */
    public interface OnSearchItemListener {
        void onDynamicItemClick(View view, int position);

        void onDynamicImageClick(int postPosition, int imageIndex);

        void onDynamicDeleteClick(View view, int position);

        void onDynamicUserClick(View view, int position);

        /**
         * Receives the nested NewTopicAdapter holder rather than a view, as do the like, share and
         * item-holder callbacks.
         */
        void onDynamicAttentionClick(NewTopicAdapter.Style1Holder holder, int position);

        void onDynamicItemHolderClick(NewTopicAdapter.Style1Holder holder, int position);

        void onDynamicLikeClick(NewTopicAdapter.Style1Holder holder, int position);

        void onDynamicShareClick(NewTopicAdapter.Style1Holder holder, int position);

        void onDynamicTeamClick(View view, int position);

        /**
         * Sent only by the team section at position 2; a team shown inside a dynamic post is
         * reported through onDynamicTeamClick instead.
         */
        void onTeamClick(View view, int position);

        void onDynamicCommentClick(View view, int position);

        void onUserClick(View view, int position);

        void onUserAttentionClick(UserAdapter.ItemViewHolder holder, int position);

        void onTopicClick(View view, int position);

        void onCompetitionClick(View view, int position);

        void onVideoClick(View view, int position);

        /**
         * The position follows the section order of onBindViewHolder: 0 related topics, 1
         * dynamics, 2 teams, 3 topics, 4 competitions, 5 videos, 6 users.
         */
        void onMoreClick(View view, int position);

        /**
         * The index points into the horizontal related-topic strip, which holds at most three
         * topics.
         */
        void onRelatedTopicClick(View view, int position);
    }


}
