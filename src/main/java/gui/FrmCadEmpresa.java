/*
 * Dialog for company records, with a fixed CNPJ mask and no person type or classification. It
 * reads all Empresa and Cidade rows once, lays out labelled fields at fixed positions, and gives
 * its standard button bar a CtrlFrmCadEmpresa that holds this form. Public methods copy a record
 * into the fields (exibeDados), build a new one from them (getEmpresa), switch edit mode
 * (statusCampos, statusBotoes) and keep the in-memory list in step. City combo indices match the
 * cidades list.
 */
package gui;

import control.CtrlFrmCadEmpresa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import model.facade.CidadeFacade;
import model.facade.EmpresaFacade;
import model.pojo.Cidade;
import model.pojo.Empresa;

public class FrmCadEmpresa extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JTextField tfId = null;
	private JTextField tfNome = null;
	private JFormattedTextField tfCnpj = null;
	private JComboBox cbCidade = null;
	private JTextField tfEndereco = null;
	private JFormattedTextField tfCep = null;
	private JComboBox cbUf = null;
	private JFormattedTextField tfTelefone = null;
	private JTextField tfEmail = null;
	private JTextField tfSite = null;
	private JTextArea taObservacao = null;
	/**
	 * A field initializer, so the controller exists before initialize() passes it to the button
	 * panel.
	 */
	private CtrlFrmCadEmpresa control = new CtrlFrmCadEmpresa(this);
	/**
	 * Read once at construction; the constructor shows element 0 when the list is not empty, and
	 * getEmpresas hands out this same list.
	 */
	private ArrayList<Empresa> empresas = EmpresaFacade.listAll();
	/**
	 * Its order defines the cbCidade items, so combo index i means cidades.get(i).
	 */
	private ArrayList<Cidade> cidades = CidadeFacade.listAll();
	/**
	 * Shared by all uppercase fields; the filter keeps no state.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();

	public FrmCadEmpresa(Frame owner) {
		super(owner);
		// Must come before exibeDados and statusCampos, which use the fields it creates.
		initialize();
		if (empresas.size() > 0) {
			exibeDados(empresas.get(0));
		}
		// Opens read-only, with Salvar and Cancelar disabled.
		statusCampos(false);
		statusBotoes(1, false);
	}

	private void initialize() {
		this.setSize(640, 400);
		this.setContentPane(getMainContainer());
		this.setCenterDesktop();
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Empresa");
	}

	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPnCenter(), BorderLayout.CENTER);
			mainContainer.add(getPanelBotaoPadrao(), BorderLayout.SOUTH);
		}
		return mainContainer;
	}

	private PanelBotaoPadrao getPanelBotaoPadrao() {
		if (panelBotaoPadrao == null) {
			panelBotaoPadrao = new PanelBotaoPadrao();
			// Connects the buttons to the controller created with this form.
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}

	private JPanel getPnCenter() {
		if (pnCenter == null) {
			pnCenter = new JPanel();
			// No layout manager: each component keeps the bounds that adiciona sets.
			pnCenter.setLayout(null);
			tfId = new JTextField();
			// Display only; getEmpresa parses it back into the id.
			tfId.setEditable(false);
			tfId.setBackground(Color.CYAN);
			adiciona("ID", tfId, 5, 5, 76);
			tfNome = new JTextField();
			adiciona("Nome", tfNome, 85, 5, 540).setForeground(Color.blue);
			// Always the CNPJ mask; nothing in this form changes it later.
			tfCnpj = new JFormattedTextField(Constantes.getMascaraCnpj());
			adiciona("CNPJ", tfCnpj, 5, 55, 200);
			tfTelefone = new JFormattedTextField(Constantes.getMascaraTelefone());
			adiciona("Telefone", tfTelefone, 210, 55, 200);
			tfEndereco = new JTextField();
			adiciona("Endereço", tfEndereco, 5, 105, 620);
			cbCidade = new JComboBox();
			// Descriptions are added in list order, which keeps combo and list indices aligned.
			for (Cidade cidade : cidades) {
				cbCidade.addItem(cidade.getDescricao());
			}
			adiciona("Cidade", cbCidade, 5, 155, 330);
			cbUf = new JComboBox(Constantes.getEstados());
			adiciona("UF", cbUf, 340, 155, 70);
			tfCep = new JFormattedTextField(Constantes.getMascaraCep());
			adiciona("CEP", tfCep, 415, 155, 210);
			tfEmail = new JTextField();
			adiciona("Email", tfEmail, 5, 205, 310);
			tfSite = new JTextField();
			adiciona("Site", tfSite, 320, 205, 305);
			taObservacao = new JTextArea();
			taObservacao.setLineWrap(true);
			taObservacao.setBorder(BorderFactory.createEtchedBorder());
			adiciona("Observações", taObservacao, 5, 255, 620);
			// Resized after adiciona so the notes box is 55 pixels high instead of 26.
			taObservacao.setSize(620, 55);
			// Uppercase input applies to Nome, Endereço, Site and Observações only; Email and the
			// masked fields keep what is typed.
			for (JTextField campo : new JTextField[] { tfNome, tfEndereco, tfSite }) {
				((AbstractDocument) campo.getDocument()).setDocumentFilter(filter);
			}
			((AbstractDocument) taObservacao.getDocument()).setDocumentFilter(filter);
		}
		return pnCenter;
	}

	/**
	 * Adiciona ao painel o rótulo e, abaixo dele, o campo; retorna o rótulo
	 */
	private JLabel adiciona(String rotulo, JComponent campo, int x, int y, int largura) {
		JLabel label = new JLabel(rotulo);
		label.setBounds(new Rectangle(x, y, largura, 16));
		// The field starts 20 pixels below the top of its label: CNPJ at y 55 gives a label at 55
		// to 71 and a field at 75 to 101.
		campo.setBounds(new Rectangle(x, y + 20, largura, 26));
		pnCenter.add(label, null);
		pnCenter.add(campo, null);
		return label;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<Empresa> getEmpresas() {
		return empresas;
	}

	public void addEmpresa(Empresa empresa) {
		// Adds at the end without checking for a duplicate id.
		empresas.add(empresa);
	}

	public void removeEmpresa(Empresa empresa) {
		// List.remove uses equals, which Empresa inherits unchanged from Object, so only that same
		// object is removed.
		empresas.remove(empresa);
	}

	public void updateEmpresa(Empresa empresa) {
		// Every entry with a matching id is replaced; the loop does not stop at the first.
		for (int i = 0; i < empresas.size(); i++) {
			if (empresas.get(i).getId() == empresa.getId()) {
				empresas.set(i, empresa);
			}
		}
	}

	public void statusBotoes(int opc, boolean status) {
		// 1 means Salvar and Cancelar; 2 means Novo, Excluir, Editar, the four navigation buttons
		// and Pesquisar; other values are ignored.
		switch (opc) {
		case 1:
			getPanelBotaoPadrao().getBtCancelar().setEnabled(status);
			getPanelBotaoPadrao().getBtSalvar().setEnabled(status);
			break;
		case 2:
			getPanelBotaoPadrao().getBtNovo().setEnabled(status);
			getPanelBotaoPadrao().getBtExcluir().setEnabled(status);
			getPanelBotaoPadrao().getBtEditar().setEnabled(status);
			getPanelBotaoPadrao().getBtPrimeiro().setEnabled(status);
			getPanelBotaoPadrao().getBtAnterior().setEnabled(status);
			getPanelBotaoPadrao().getBtProximo().setEnabled(status);
			getPanelBotaoPadrao().getBtUltimo().setEnabled(status);
			getPanelBotaoPadrao().getBtPesquisar().setEnabled(status);
			break;
		}
	}

	public void statusCampos(boolean status) {
		// tfId is not listed, so it keeps its own state.
		for (JComponent campo : new JComponent[] { tfNome, tfCnpj, cbCidade, tfEndereco, tfCep, cbUf,
				tfTelefone, tfEmail, tfSite, taObservacao }) {
			campo.setEnabled(status);
		}
		// Focus moves to Nome only when enabling.
		if (status) {
			tfNome.requestFocus();
		}
	}

	public void limpaCampos() {
		// Every text component, the CNPJ field included, is emptied through setText.
		for (JTextComponent campo : new JTextComponent[] { tfId, tfNome, tfCnpj, tfEndereco, tfCep, tfTelefone, tfEmail, tfSite, taObservacao }) {
			campo.setText("");
		}
	}

	public void exibeDados(Empresa empresa) {
		// Requires a non-null empresa whose getCidade() is not null.
		tfId.setText(String.valueOf(empresa.getId()));
		tfNome.setText(empresa.getNome());
		tfCnpj.setText(empresa.getCnpj());
		// Reset first, so an unmatched city id leaves no selection instead of the last record's
		// city.
		cbCidade.setSelectedIndex(-1);
		for (int i = 0; i < cidades.size(); i++) {
			// Compared by id, not by object.
			if (cidades.get(i).getId() == empresa.getCidade().getId()) {
				cbCidade.setSelectedIndex(i);
			}
		}
		tfEndereco.setText(empresa.getEndereco());
		tfCep.setText(empresa.getCep());
		cbUf.setSelectedItem(empresa.getUf());
		tfTelefone.setText(empresa.getTelefone());
		tfEmail.setText(empresa.getEmail());
		tfSite.setText(empresa.getSite());
		taObservacao.setText(empresa.getObservacao());
	}

	public Empresa getEmpresa() {
		Empresa empresa = new Empresa();
		// A blank ID means a new record and leaves the id at 0.
		if (!tfId.getText().equals("")) {
			empresa.setId(Long.parseLong(tfId.getText()));
		}
		empresa.setNome(tfNome.getText());
		// A CNPJ with no digits typed is stored as "" instead of the bare mask.
		empresa.setCnpj(textoMascara(tfCnpj));
		// With no city selected the record gets an empty Cidade with id 0, never null.
		empresa.setCidade(cbCidade.getSelectedIndex() >= 0 ? cidades.get(cbCidade.getSelectedIndex()) : new Cidade());
		empresa.setEndereco(tfEndereco.getText());
		empresa.setCep(textoMascara(tfCep));
		empresa.setUf((String) cbUf.getSelectedItem());
		empresa.setTelefone(textoMascara(tfTelefone));
		empresa.setEmail(tfEmail.getText());
		empresa.setSite(tfSite.getText());
		empresa.setObservacao(taObservacao.getText());
		return empresa;
	}

	/**
	 * Texto de um campo com máscara: vazio quando nenhum dígito foi preenchido
	 */
	private String textoMascara(JFormattedTextField campo) {
		// Example: text made only of mask literals and placeholders strips to "" and returns "";
		// if any digit remains, the whole formatted text comes back unchanged.
		return campo.getText().replaceAll("[^0-9]", "").isEmpty() ? "" : campo.getText();
	}
}
