package net.velvevo.gameplatform.entry.view;

/**
 * Told when the input of a CustomEditText is touched.
 */
public interface CustomEditText$ClickEdittext {
	void onClickForEdittext();
}
