/*
 * Joins a post detail screen's requests with a success callback for each and a shared showFail:
 * follow, post like, report, comment pages, child comment pages, comment like, posting a comment,
 * and deleting the post or a comment. Top-level comments come back as a PostDetailsCommentModel,
 * while child comments and a newly posted comment come back as DetailsCommentModel.
 */
package com.qw.coldplay.mvp.contract;

import android.app.Activity;

import com.qw.coldplay.mvp.model.community.DetailsCommentModel;
import com.qw.coldplay.mvp.model.community.PostCommentModel;
import com.qw.coldplay.mvp.model.community.PostDetailsCommentModel;
import com.qw.coldplay.rx.HttpResult;

public interface PostDetailsContract {
    interface View {
        void showFail(int code, String message);

        void getCommentListSuccess(PostDetailsCommentModel model);

        void getChildCommentListSuccess(DetailsCommentModel model);

        void followSuccess(HttpResult<Integer> result);

        void likeSuccess(HttpResult result);

        /**
         * Takes HttpResult<Integer>, unlike likeSuccess for the post itself, which gets a raw
         * HttpResult.
         */
        void commentLikeSuccess(HttpResult<Integer> result);

        void reportSuccess(HttpResult result);

        void postCommentSuccess(DetailsCommentModel model);

        void deleteSuccess(HttpResult result);

        void deleteCommentSuccess(HttpResult result);
    }

    interface Presenter {
        void follow(Activity context, int concernedUserId, boolean followStatus);

        void like(Long postId, Boolean likeStatus);

        void report(Long postId, String reason);

        void getCommentList(Long postId, Long endId, Integer masterUserId);

        /**
         * endId pages through the child comments of one parentId.
         */
        void getChildCommentList(Long parentId, Long endId, Integer masterUserId);

        void commentLike(Long id, Boolean likeStatus);

        void postComment(PostCommentModel commentModel);

        void delete(Long postId);

        void deleteComment(Long id);
    }
}
