/*
 * Document filter that uppercases every insertion and replacement before passing it on, so pasted
 * text is capitalised the same way as typed text.
 */
package gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtro dos campos de texto dos formulários: o texto digitado passa a maiúsculas.
 */
public class UppercaseDocumentFilter extends DocumentFilter {

	@Override
	public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
		// A null text passes through as null instead of failing on toUpperCase.
		super.insertString(fb, offset, texto == null ? null : texto.toUpperCase(), attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String texto, AttributeSet attrs) throws BadLocationException {
		super.replace(fb, offset, length, texto == null ? null : texto.toUpperCase(), attrs);
	}
}
