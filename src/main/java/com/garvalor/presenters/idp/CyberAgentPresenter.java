package com.garvalor.presenters.idp;

import com.garvalor.R;
import com.garvalor.adapters.AdapterFactory;
import com.garvalor.adapters.CyberAgentAdapter;
import com.garvalor.factories.ViewFactory;
import com.garvalor.model.cyberagent.CyberAgentModel;
import com.garvalor.model.cyberagent.CyberSourceItem;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.net.dto.cyber_agent.CSIDCyberDataInfo;
import com.garvalor.net.dto.cyber_agent.CSIDFinancialAccountType;
import com.garvalor.net.dto.cyber_agent.CyberDataResponse;
import com.garvalor.ui.idp.AddEditCyberDialogView;
import com.garvalor.ui.idp.CyberAgentView;
import com.garvalor.ui.idp.EditTextStyle;
import com.garvalor.ui.popups.Alert;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.guava.JavaSucks;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Singleton, so the cached cyberData, model and lastAction outlive any one view; a later takeView
 * reuses the cached data instead of fetching again.
 */
@Singleton
public class CyberAgentPresenter extends Presenter<CyberAgentView> {

	private enum ActionType {
		ADD,
		EDIT,
		DELETE
	}

	public interface ErrorListener {
		public void onDataFetchError();
	}

	private ServerApi serverApi;
	private ProgressPopupPresenter progressPresenter;
	private AlertPopupPresenter alertPopupPresenter;
	private AdapterFactory adapterFactory;
	private AddEditCyberDialogPresenter addEditCyberDialogPresenter;
	private ViewFactory viewFactory;
	private Tracker tracker;
	private CyberAgentAdapter adapter;
	private CyberAgentModel model;
	/**
	 * Remembers the last add, edit or delete so a Try Again on a failed response can reopen the
	 * same dialog with the values the user typed.
	 */
	private LastAction lastAction = new LastAction();
	/**
	 * Null until the first successful fetch; takeView uses this to decide between fetching and
	 * reusing.
	 */
	private CSIDCyberDataInfo cyberData;
	private Logger log = LoggerFactory.getLogger(getClass());
	private CyberAgentPresenterStateChangeListener stateChangeListener;
	private ErrorListener errorListener;

	@Inject
	public CyberAgentPresenter(ServerApi serverApi, ProgressPopupPresenter progressPresenter,
										AlertPopupPresenter alertPopupPresenter, AdapterFactory adapterFactory,
										AddEditCyberDialogPresenter addEditCyberDialogPresenter, ViewFactory viewFactory,
										Tracker tracker) {
		this.serverApi = serverApi;
		this.progressPresenter = progressPresenter;
		this.alertPopupPresenter = alertPopupPresenter;
		this.adapterFactory = adapterFactory;
		this.addEditCyberDialogPresenter = addEditCyberDialogPresenter;
		this.viewFactory = viewFactory;
		this.tracker = tracker;
	}

	/**
	 * setModel must be called before this, since the titles and empty-state texts are read from
	 * model here.
	 */
	@Override
	public void takeView(CyberAgentView view) {
		super.takeView(view);
		/**
		 * Call takeView() for the sub-popups so that their presenters are attached to the popup views.
		 */
		progressPresenter.takeView(view.getProgressPopup());
		alertPopupPresenter.takeView(view.getAlertPopup());

		getView().setTitle(model.getTitle());
		getView().setDesc(model.getDesc());
		getView().setEmptyTitle(model.getEmptyTitle());
		getView().setEmptyDesc(model.getEmptyDesc());
		// Empty state is shown first and replaced once data is set, so the view never shows stale
		// rows while a fetch is running.
		getView().showEmptyState();

		if (cyberData == null) { // Fetch data if none found
			fetchCyberData();
		} else { // Use pre-existing data
			setCyberData();
		}
	}

	public void setModel(CyberAgentModel model) {
		this.model = model;
	}

	public void setStateChangeListener(CyberAgentPresenterStateChangeListener stateChangeListener) {
		this.stateChangeListener = stateChangeListener;
	}

	/**
	 * The fetch runs with a progress popup; on failure the alert's action calls errorListener, so
	 * setErrorListener must have been called before a failing fetch is dismissed.
	 */
	private void fetchCyberData() {
		safeObserveWithProgress(serverApi.getCyberData(), progressPresenter, R.string.cyber_agent_progress_loading)
				.subscribe(new Observer<CyberDataResponse>() {

					public void onCompleted() {

					}

					public void onError(Throwable e) {
						// Show a popup saying something went wrong; its action informs the listener that an error occurred.
						final Alert alert = new Alert(R.string.something_went_wrong, R.string.generic_error_message, new Action0() {

							@Override
							public void call() {
								errorListener.onDataFetchError();
							}
						});
						alertPopupPresenter.show(alert);
					}

					public void onNext(CyberDataResponse cyberDataResponse) {
						handleCyberData(cyberDataResponse);
					}
				});
	}

	/**
	 * Caches the response so later takeView calls skip the network.
	 */
	private void handleCyberData(CyberDataResponse cyberDataResponse) {
		cyberData = cyberDataResponse.getCyberDataInfo();
		setCyberData();
	}

	/**
	 * A new adapter is built for every call, so the view always gets one bound to the current
	 * model contents.
	 */
	private void setCyberData() {
		model.setCyberData(cyberData);
		adapter = adapterFactory.createCyberAgentAdapter(model);
		getView().setAdapter(adapter);

		handleCyberDataChanged();
	}

	/**
	 * Full is checked before non-empty because a full list also has items; with maxRecords 5 and 5
	 * items the state is FULL, with 3 it is DATA, with 0 it is EMPTY. stateChangeListener must be
	 * set before data arrives.
	 */
	private void handleCyberDataChanged() {
		if (model.getItemCount() == model.getMaxRecords()) { // At the max number of records
			getView().showFullState();
			stateChangeListener.onDataStateChanged(CyberAgentPresenterStateChangeListener.DataState.DATA_STATE_FULL);
		} else if (model.getItemCount() > 0) { // At least one record exists
			getView().showDataState();
			stateChangeListener.onDataStateChanged(CyberAgentPresenterStateChangeListener.DataState.DATA_STATE_DATA);
		} else { // No records exist yet
			getView().showEmptyState();
			stateChangeListener.onDataStateChanged(CyberAgentPresenterStateChangeListener.DataState.DATA_STATE_EMPTY);
		}
	}

	/**
	 * The dialog is shown before the field styles are set, so the styles are applied to the dialog
	 * presenter once the dialog view is attached.
	 */
	public void addButtonClicked() {
		AddEditCyberDialogView addEditCyberDialogView = viewFactory.createAddEditCyberDialogView(getView().getNiceContext());
		String itemName = model.getDisplayName();
		Alert alert = new Alert(
			String.format("Add %s", itemName), null,
			R.string.save, R.string.cancel_all_caps,
			handleSave(), null,
			addEditCyberDialogView
		);
		alertPopupPresenter.show(alert);
		addEditCyberDialogPresenter.setField1Style(model.getFieldStyle());
		addEditCyberDialogPresenter.setField2Style(model.getField2Style());
		tracker.recordEvent(TrackingEvent.CYBER_AGENT_ADD_TAPPED, JavaSucks.hashMapOf("dark-web-item", model.getAPIName()));
	}

	/**
	 * Non-bank account types hide the second field; this must follow addButtonClicked, which would
	 * otherwise reset field 2 to the model's style.
	 */
	public void addFinancialClicked(CSIDFinancialAccountType type) {
		// Add button pressed, then create and show the dialog
		addButtonClicked();

		// Configure the dialog for the correct financial account type
		addEditCyberDialogPresenter.setFinancialAccountType(type);
		if (type != CSIDFinancialAccountType.BANK_ACCOUNT_TYPE) {
			addEditCyberDialogPresenter.setField2Style(EditTextStyle.invisible());
		}
	}

	/**
	 * position indexes the model's items and is captured in handleEdit, so it must still point at
	 * the same item when Save is tapped.
	 */
	public void onEditItem(int position) {
		AddEditCyberDialogView addEditCyberDialogView = viewFactory.createAddEditCyberDialogView(getView().getNiceContext());
		String itemName = model.getDisplayName();
		Alert alert = new Alert(String.format("Edit %s", itemName),
				null,
					R.string.save, R.string.cancel_all_caps,
					handleEdit(position), null,
					addEditCyberDialogView);
		alertPopupPresenter.show(alert);
		addEditCyberDialogPresenter.setField1Style(model.getFieldStyle());
		addEditCyberDialogPresenter.setField2Style(model.getField2Style());
		// Values are filled after the styles so the pre-filled values are not overwritten by a
		// style change.
		CyberSourceItem item = model.getValuesAt(position);
		addEditCyberDialogPresenter.setValue1(item.value1);
		addEditCyberDialogPresenter.setValue2(item.value2);
		addEditCyberDialogPresenter.setFinancialAccountType(item.financialAccountType);
	}

	/**
	 * lastAction is recorded before the request so Try Again can repeat it even if the request
	 * fails.
	 */
	private Action0 handleSave() {
		return new Action0() {
			@Override
			public void call() {
				lastAction.setAdd();

				// get values
				String value1 = addEditCyberDialogPresenter.getValue1();
				String value2 = addEditCyberDialogPresenter.getValue2();
				CSIDFinancialAccountType financialAccountType = addEditCyberDialogPresenter.getFinancialAccountType();

				// fire off the add request and handle its response
				handleServerRequest(model.addItem(value1, value2, financialAccountType), R.string.cyber_agent_progress_adding);
			}
		};
	}

	private Action0 handleEdit(final int position) {
		return new Action0() {
			@Override
			public void call() {
				lastAction.setEdit(position);

				// get values
				String value1 = addEditCyberDialogPresenter.getValue1();
				String value2 = addEditCyberDialogPresenter.getValue2();
				CSIDFinancialAccountType financialAccountType = addEditCyberDialogPresenter.getFinancialAccountType();

				// fire off the edit request and handle its response
				handleServerRequest(model.editItemAt(position, value1, value2, financialAccountType), R.string.cyber_agent_progress_editing);
			}
		};
	}

	/**
	 * Delete keeps only the position in lastAction; it has no dialog values to restore.
	 */
	public void onDeleteItem(final int position) {
		String title = String.format("Delete %s", model.getDisplayName());

		Alert alert = new Alert(title, "Any item deleted from Black Market Surveillance will no longer be monitored.", R.string.delete_all_caps, R.string.cancel_all_caps, new Action0() {
			@Override
			public void call() {
				lastAction.setDelete(position);
				// fire off the delete request and handle its response
				handleServerRequest(model.deleteItemAt(position), R.string.cyber_agent_progress_deleting);
			}
		}, null, null);
		alertPopupPresenter.show(alert);
	}

	/**
	 * Runs the given server request with a progress popup and handles its response.
	 *
	 * @param cybersourceResponseDtoObservable the request to run, for example
	 *                                         {@code model.addItem(value1, value2, financialAccountType)}
	 * @param progressMessageId the message shown in the progress popup
	 */
	private void handleServerRequest(Observable<ServiceResponseDto> cybersourceResponseDtoObservable, int progressMessageId) {
		// The progress popup wraps the request; errors are turned into failed responses so every
		// outcome reaches onServerResponse and shows either a refresh or an error alert.
		safeObserveWithProgress(cybersourceResponseDtoObservable, progressPresenter, progressMessageId)
				/**
				 * This will prevent the error from killing the subscription.
				 * If we get an error back, instead return a ServiceResponseDto
				 * representing a failed response.
				 */
			.onErrorReturn(convertErrorToFailedResponse())
			.doOnNext(onServerResponse())
			.subscribe();
	}

	/**
	 * Catches an error in the observable, logs it and returns a failed ServiceResponseDto.
	 *
	 * @return a failed ServiceResponseDto if an error occurred
	 */
	private Func1<Throwable, ServiceResponseDto> convertErrorToFailedResponse() {
		return new Func1<Throwable, ServiceResponseDto>() {
			@Override
			public ServiceResponseDto call(Throwable throwable) {
				log.error("CyberAgent server call failed", throwable);
				return ServiceResponseDto.failedResponse();
			}
		};
	}

	/**
	 * Handles each response from the server, including the failed response
	 * substituted for an error. Successful responses refresh the list,
	 * unsuccessful ones show an error.
	 * @return An action to execute for each server response
	 */
	private Action1<? super ServiceResponseDto> onServerResponse() {
		return new Action1<ServiceResponseDto>() {
			@Override
			public void call(ServiceResponseDto cybersourceResponse) {
				// The model is assumed to have applied the change itself, so a successful response
				// only refreshes the adapter and the data state.
				if (cybersourceResponse.isSuccessful()) {
					adapter.notifyDataSetChanged();
					handleCyberDataChanged();
				} else {
					handleError(cybersourceResponse.getMessageTitle(), cybersourceResponse.getMessage());
				}
			}
		};
	}

	/**
	 * Show an alert to the user explaining the error.
	 * @param messageTitle the title to display
	 * @param message the message to show
	 */
	private void handleError(String messageTitle, String message) {
		Alert alert;
		// A failed response substituted for a thrown error has no title or message, so the generic
		// error text is shown in that case.
		if (messageTitle == null || message == null) {  // Server call failed or error is invalid, show generic error
			alert = new Alert(R.string.something_went_wrong, R.string.generic_error_message, R.string.try_again_all_caps, R.string.cancel_all_caps, tryAgainTapped(), (Action0) null);
		} else {
			alert = new Alert(messageTitle, message, R.string.try_again_all_caps, R.string.cancel_all_caps, tryAgainTapped(), null, null);
		}
		alertPopupPresenter.show(alert);
	}

	/**
	 * Calls the most recent action the user attempted in this context.
	 * Example: If user tapped add button, then this method would call
	 * addButtonClicked to show the dialog.
	 * @return an action that repeats the last action
	 */
	private Action0 tryAgainTapped() {
		return new Action0() {
			@Override
			public void call() {
				lastAction.repeat();
			}
		};
	}

	/**
	 * Loads the cached cyberData into the given model as a side effect before counting its items.
	 */
	public boolean modelHasItems(CyberAgentModel model) {
		model.setCyberData(cyberData);
		return model.getItemCount() > 0;
	}

	/**
	 * Tracks one action at a time; a new add, edit or delete replaces the previous one.
	 */
	private class LastAction {

		private int position;
		private ActionType actionType;
		private String value1, value2;
		private CSIDFinancialAccountType financialAccountType;

		public void setAdd() {
			actionType = ActionType.ADD;
			saveValues();
		}

		public void setEdit(int position) {
			actionType = ActionType.EDIT;
			this.position = position;
			saveValues();
		}

		public void setDelete(int position) {
			actionType = ActionType.DELETE;
			this.position = position;
		}

		/**
		 * The dialog is reopened first and the saved values filled in afterwards, because opening
		 * it sets the fields from the model or leaves them empty. actionType is null until an
		 * action is recorded.
		 */
		public void repeat() {
			switch (actionType) {
				case ADD:
					addButtonClicked();
					setValues();
					break;
				case EDIT:
					onEditItem(position);
					setValues();
					break;
				case DELETE:
					onDeleteItem(position);
					break;
				default:
					break;
			}
		}

		/**
		 * Read when Save is tapped, while the dialog still holds what the user typed.
		 */
		private void saveValues() {
			value1 = addEditCyberDialogPresenter.getValue1();
			value2 = addEditCyberDialogPresenter.getValue2();
			financialAccountType = addEditCyberDialogPresenter.getFinancialAccountType();
		}

		private void setValues() {
			addEditCyberDialogPresenter.setValue1(value1);
			addEditCyberDialogPresenter.setValue2(value2);
			addEditCyberDialogPresenter.setFinancialAccountType(financialAccountType);
		}
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}
}
