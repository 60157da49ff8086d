/*
 * Shared Swing helpers that return fonts, fixed option lists for combo boxes and input masks for
 * formatted fields. Each call builds a new Font, array or MaskFormatter, so callers may change or
 * install what they get without affecting other callers. A mask that fails to parse is logged and
 * rethrown as StandardException.
 */
package gui;

import java.awt.Font;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import standard.StandardException;
import standard.StandardLogger;

public class Constantes {

	public static Font getFontePadrao() {
		return new Font(Font.DIALOG, Font.PLAIN, 10);
	}
	
	public static Font getFontePadrao2() {
		return new Font(Font.DIALOG, Font.PLAIN, 9);
	}
	
	public static Font getFonteNegrito() {
		return new Font(Font.DIALOG, Font.BOLD, 10);
	}
	
	public static Font getFonteNegrito14() {
		return new Font(Font.DIALOG, Font.BOLD, 14);
	}
	
	/**
	 * Returns the 27 federal unit codes ordered by full state name, not by code; for example, AP
	 * comes before AM.
	 */
	public static String[] getEstados() {
		String[] s = new String[27];
		s[0] = "AC";
		s[1] = "AL";
		s[2] = "AP";
		s[3] = "AM";
		s[4] = "BA";
		s[5] = "CE";
		s[6] = "DF";
		s[7] = "ES";
		s[8] = "GO";
		s[9] = "MA";
		s[10] = "MT";
		s[11] = "MS";
		s[12] = "MG";
		s[13] = "PA";
		s[14] = "PB";
		s[15] = "PR";
		s[16] = "PE";
		s[17] = "PI";
		s[18] = "RJ";
		s[19] = "RN";
		s[20] = "RS";
		s[21] = "RO";
		s[22] = "RR";
		s[23] = "SC";
		s[24] = "SP";
		s[25] = "SE";
		s[26] = "TO";
		
		return s;
	}
	public static String[] getClassificao() {
		String[] c = new String[2];
		c[0] = "CLIENTE";
		c[1] = "FORNECEDOR";
		
		return c;
	}
	
	/**
	 * The array mixes numeric and text options, and callers that read the selection by index
	 * depend on this order.
	 */
	public static String[] getDigitos() {
		String[] d = new String[6];
		d[0] = "5";
		d[1] = "6";
		d[2] = "SATURNO";
		d[3] = "FILIZOLA";
		d[4] = "TOLEDO";
		d[5] = "DISPLAY REMOTO";
		
		return d;
	}
	
	/**
	 * The values run downward and each one is half the one before it: 19200, 9600, 4800, 2400,
	 * 1200.
	 */
	public static String[] getVelocidade() {
		String[] v = new String[5];
		v[0] = "19200";
		v[1] = "9600";
		v[2] = "4800";
		v[3] = "2400";
		v[4] = "1200";
		
		return v;
	}
	
	/**
	 * Index i holds the text of i, so for example the selection at index 3 is "3".
	 */
	public static String[] getCasaDecimal() {
		String[] cd = new String[5];
		cd[0] = "0";
		cd[1] = "1";
		cd[2] = "2";
		cd[3] = "3";
		cd[4] = "4";
		
		return cd;
	}
	
	/**
	 * In MaskFormatter, # accepts a digit and A accepts a letter or digit. A bad pattern raises
	 * ParseException, which is logged here and wrapped.
	 */
	public static MaskFormatter getMascara(String mascara) {
		MaskFormatter m;
		try {
			m = new MaskFormatter(mascara);
			
		} catch (ParseException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara", e);
			throw new StandardException("Erro ao criar uma máscara", e);
		}
		return m;
	}
	
	/**
	 * Accepts eight digits in the form ##.###-###.
	 */
	public static MaskFormatter getMascaraCep() {
		MaskFormatter m;
		
		try {
			m = new MaskFormatter("##.###-###");
			m.setValidCharacters("0123456789");
		} catch (ParseException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP", e);
			throw new StandardException("Erro ao criar uma máscara de CEP", e);
		}
		return m;
	}
	
	public static MaskFormatter getMascaraCpf() {
		MaskFormatter m;
		
		try {
			m = new MaskFormatter("###.###.###-##");
			m.setValidCharacters("0123456789");
		} catch (ParseException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP", e);
			throw new StandardException("Erro ao criar uma máscara de CEP", e);
		}
		return m;
	}
	
	public static MaskFormatter getMascaraCnpj() {
		MaskFormatter m;
		
		try {
			m = new MaskFormatter("##.###.###/####-##");
			m.setValidCharacters("0123456789");
		} catch (ParseException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP", e);
			throw new StandardException("Erro ao criar uma máscara de CEP", e);
		}
		return m;
	}
	
	/**
	 * Accepts up to eleven letters or digits. The space placeholder shows unfilled positions as
	 * blanks.
	 */
	public static MaskFormatter getMascaraRg() {
		MaskFormatter m;
		try {
			m = new MaskFormatter("AAAAAAAAAAA");
			m.setPlaceholderCharacter(' ');
			
		} catch (ParseException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de RG", e);
			throw new StandardException("Erro ao criar uma máscara de RG", e);
		}
		return m;
	}
	
	/**
	 * Accepts ten digits: a two-digit area code in parentheses followed by a 4+4 number.
	 */
	public static MaskFormatter getMascaraTelefone() {
		MaskFormatter m;
		try {
			m = new MaskFormatter("(##) ####-####");
			m.setValidCharacters("0123456789");
		} catch (ParseException e) {
			StandardLogger.getInstance().getLogger().error("Erro ao criar uma máscara de CEP", e);
			throw new StandardException("Erro ao criar uma máscara de CEP", e);
		}
		return m;
	}
}
