/*
 * Loads the driver's messages in pages of PAGE_SIZE from MessageRepository and tells the view
 * whether to replace or append the list, ending the matching refresh or load-more indicator when
 * each request finishes. currentPage holds the last page that loaded successfully, so loadNextPage
 * asks for the page after it. It also deletes all messages behind a loading view and posts a
 * MessageEvent, and it fetches an order's detail, converts it to an OrderVO and hands it to the
 * view for navigation. Failures go through BasePresenter.showNetworkError, except delete errors of
 * type RequestError, which show the server's code and message.
 */
package anda.travel.driver.module.main.mine.message;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The type Message presenter.
 *
 */
public class MessagePresenter extends BasePresenter implements MessageContract.Presenter {

    private static final int PAGE_SIZE = 10;

    UserRepository userRepository;

    MessageRepository messageRepository;

    MessageContract.View view;

    /**
     * Updated only in onMessagesLoaded, so a failed load-more leaves it unchanged. For example,
     * with currentPage at 2, loadNextPage requests page 3; if that fails, the next load-more
     * requests page 3 again.
     */
    int currentPage = 0;

    OrderRepository orderRepository;

    /**
     * Instantiates a new Message presenter.
     *
     * @param view              the view
     * @param messageRepository the message repository
     * @param userRepository    the user repository
     * @param orderRepository   the order repository
     */
    @Inject
    public MessagePresenter(MessageContract.View view, UserRepository userRepository,
                            MessageRepository messageRepository,
                            OrderRepository orderRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.messageRepository = messageRepository;
        this.orderRepository = orderRepository;

    }

    @Override
    public void loadMessages(final int page) {
        messageRepository.getAllMessageByPage(page, PAGE_SIZE).compose(RxUtil.ioToMainTransformer())
                .doAfterTerminate(new Action0() {

                    @Override
                    public void call() {
                        updateLoadingState(page);
                    }
                }).subscribe(new Action1<List<AndaMessageEntity>>() {
            @Override
            public void call(List<AndaMessageEntity> andaMessageEntityList) {
                onMessagesLoaded(page, andaMessageEntityList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onLoadError(throwable);
            }
        });
    }

    private void updateLoadingState(int page) {
        // Page 0 or below counts as a refresh; any higher page counts as load-more.
        if (page <= 0) {
            view.stopRefresh();
        } else {
            view.stopLoadMore();
        }
    }

    final void onMessagesLoaded(int page, final List<AndaMessageEntity> messages) {
        // A successful refresh resets currentPage to 0, so paging restarts from the first page.
        currentPage = page;
        if (currentPage <= 0) {
            view.showMessages(messages);
        } else {
            view.appendMessages(messages);
        }
    }

    final void onLoadError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    public void refresh() {
        loadMessages(0);
    }

    public void loadNextPage() {
        loadMessages(currentPage + 1);
    }

    @Override
    public void deleteAllMessages() {
        messageRepository.deleteAllMessage().compose(RxUtil.ioToMainTransformer()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The loading view is shown when the delete subscribes and hidden after it ends,
                // whether it succeeds or fails.
                showLoading();
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                hideLoading();
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer deleted) {
                onMessagesDeleted(deleted);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleDeleteError(throwable);
            }
        });
    }


    final void showLoading() {
        view.showLoadingView(true);
    }

    final void hideLoading() {
        view.hideLoadingView();
    }

    private void onMessagesDeleted(Integer deleted) {
        // The view clears its list, then other subscribers learn through EventBus that the
        // messages were cleared.
        view.onDeleteSuccess();
        //通知消息已被清空
        EventBus.getDefault().post(new MessageEvent(2));

    }

    private void handleDeleteError(Throwable throwable) {
        // A RequestError carries the server's return code and message, which go straight to the
        // view; any other throwable falls back to the generic network error handling.
        if (throwable instanceof RequestError) {
            RequestError requestError = (RequestError) throwable;
            view.showError(requestError.getReturnCode(), requestError.getMessage());

        } else {
            showNetworkError(throwable, R.string.network_error, view, userRepository);
        }
    }


    @Override
    public void loadOrderDetail(String orderUuid) {
        // Unlike the list and delete requests, this subscription is added to subscriptions; each
        // OrderEntity result is converted with OrderVO.createFrom before it reaches the main
        // thread.
        subscriptions.add(orderRepository.reqOrderDetail(orderUuid,true)
                .map(new Func1<OrderEntity, OrderVO>() {
                    @Override
                    public OrderVO call(OrderEntity orderEntity) {
                        return OrderVO.createFrom(orderEntity);
                    }
                })
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showOrderLoading();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        hideOrderLoading();
                    }
                })
                .subscribe(new Action1<OrderVO>() {
                    @Override
                    public void call(OrderVO order) {
                        showOrderDetail(order);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleNetworkError(throwable);
                    }
                }));
    }

    final void showOrderLoading() {
        // A loading dialog is shown while the order loads, and hideOrderLoading closes it through
        // hideLoadingView after success or failure.
        view.showLoadingDialog(true);
    }

    final void hideOrderLoading() {
        view.hideLoadingView();
    }


    private void showOrderDetail(OrderVO order) {
        // On success the view opens the order screen with the converted OrderVO.
        view.navigateToOrder(order);
    }

    private void handleNetworkError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }
}
