/*
 * Dialog for browsing and editing customer and supplier records. It reads every Cliente and Cidade
 * once when built, lays out labelled fields at fixed pixel positions, and gives its standard
 * button bar a CtrlFrmCadCliente that holds this form. The public methods are the form's interface
 * to outside callers: exibeDados copies a record into the fields, getCliente builds a new record
 * from them, statusCampos and statusBotoes switch editing on and off, and add, remove and update
 * keep the in-memory list in step. The city combo lists cities in the order of the cidades list,
 * so a combo index is also a list index.
 */
package gui;

import control.CtrlFrmCadCliente;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import model.facade.CidadeFacade;
import model.facade.ClienteFacade;
import model.pojo.Cidade;
import model.pojo.Cliente;

public class FrmCadCliente extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	/**
	 * Order matters: index 1 chooses the CNPJ mask in mascaraCpfCnpj and is the index exibeDados
	 * selects for a stored "JURÍDICA"; getCliente stores the selected label itself, not its index.
	 */
	private static final String[] TIPOS_PESSOA = { "FÍSICA", "JURÍDICA" };
	private JPanel mainContainer = null;
	private PanelBotaoPadrao panelBotaoPadrao = null;
	private JPanel pnCenter = null;
	private JTextField tfId = null;
	private JTextField tfNome = null;
	private JComboBox cbTipoPessoa = null;
	private JFormattedTextField tfCpfCnpj = null;
	private JComboBox cbClassificacao = null;
	private JComboBox cbCidade = null;
	private JTextField tfEndereco = null;
	private JFormattedTextField tfCep = null;
	private JComboBox cbUf = null;
	private JFormattedTextField tfTelefone = null;
	private JTextField tfEmail = null;
	private JTextField tfSite = null;
	private JTextArea taObservacao = null;
	/**
	 * A field initializer, so the controller exists before initialize() hands it to the button
	 * panel; it receives this form while the constructor is still running.
	 */
	private CtrlFrmCadCliente control = new CtrlFrmCadCliente(this);
	/**
	 * Read once at construction; getClientes hands out this same list, and add, remove and update
	 * change it in place.
	 */
	private ArrayList<Cliente> clientes = ClienteFacade.listAll();
	/**
	 * Also read once; its order defines the cbCidade items, so combo index i means cidades.get(i).
	 */
	private ArrayList<Cidade> cidades = CidadeFacade.listAll();
	/**
	 * A single instance serves every uppercase field; the filter holds no state.
	 */
	private DocumentFilter filter = new UppercaseDocumentFilter();

	public FrmCadCliente(Frame owner) {
		super(owner);
		// Must run first, because it creates every field that exibeDados and statusCampos use.
		initialize();
		// With no records, the fields keep the empty values they were created with.
		if (clientes.size() > 0) {
			exibeDados(clientes.get(0));
		}
		// Opens in browse mode, with fields disabled and Salvar and Cancelar switched off.
		statusCampos(false);
		statusBotoes(1, false);
	}

	private void initialize() {
		this.setSize(640, 400);
		this.setContentPane(getMainContainer());
		this.setCenterDesktop();
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Cadastro de Clientes / Fornecedores");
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
			// The buttons get the same controller that was created with this form.
			panelBotaoPadrao.setControl(control);
		}
		return panelBotaoPadrao;
	}

	private JPanel getPnCenter() {
		if (pnCenter == null) {
			pnCenter = new JPanel();
			// With no layout manager, each child keeps the bounds set in adiciona and does not
			// move if the panel changes size.
			pnCenter.setLayout(null);
			tfId = new JTextField();
			// Shown but never typed into; getCliente parses it back to fill in the record's id.
			tfId.setEditable(false);
			tfId.setBackground(Color.CYAN);
			adiciona("ID", tfId, 5, 5, 76);
			tfNome = new JTextField();
			// adiciona returns the label, so only the Nome caption is coloured.
			adiciona("Nome", tfNome, 85, 5, 540).setForeground(Color.blue);
			cbTipoPessoa = new JComboBox(TIPOS_PESSOA);
			// Each change of person type swaps the CPF/CNPJ mask and clears that field.
			cbTipoPessoa.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					mascaraCpfCnpj();
				}
			});
			adiciona("Tipo de Pessoa", cbTipoPessoa, 5, 55, 130);
			tfCpfCnpj = new JFormattedTextField();
			// Installs the first mask by hand, since the listener only reacts to later changes;
			// index 0 gives the CPF mask.
			mascaraCpfCnpj();
			adiciona("CPF / CNPJ", tfCpfCnpj, 140, 55, 170);
			cbClassificacao = new JComboBox(Constantes.getClassificao());
			adiciona("Classificação", cbClassificacao, 315, 55, 150);
			tfTelefone = new JFormattedTextField(Constantes.getMascaraTelefone());
			adiciona("Telefone", tfTelefone, 470, 55, 155);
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
			// Replaces the 26-pixel height set by adiciona, so the notes area is 55 pixels tall
			// starting at y 275.
			taObservacao.setSize(620, 55);
			// Nome, Endereço, Site and Observações receive uppercase input; Email and the masked
			// fields keep text as typed.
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
		// Worked example: Nome at (85, 5, 540) puts the label at y 5 to 21 and the field at y 25
		// to 51; rows step by 50, so the next row starts at 55.
		campo.setBounds(new Rectangle(x, y + 20, largura, 26));
		pnCenter.add(label, null);
		pnCenter.add(campo, null);
		return label;
	}

	/**
	 * Máscara de CPF para pessoa física e de CNPJ para pessoa jurídica
	 */
	private void mascaraCpfCnpj() {
		// Index 1 ("JURÍDICA") chooses the CNPJ mask; any other index, 0 or -1, chooses the CPF
		// mask.
		tfCpfCnpj.setFormatterFactory(new DefaultFormatterFactory(cbTipoPessoa.getSelectedIndex() == 1 ? Constantes.getMascaraCnpj() : Constantes.getMascaraCpf()));
		// Drops the old value, which was entered under the other mask.
		tfCpfCnpj.setValue(null);
	}

	public ArrayList<Cliente> getClientes() {
		return clientes;
	}

	public void addCliente(Cliente cliente) {
		clientes.add(cliente);
	}

	public void removeCliente(Cliente cliente) {
		// List.remove compares with equals, which Cliente does not override, so only the very
		// instance held in the list is removed; a record rebuilt by getCliente does not match.
		clientes.remove(cliente);
	}

	public void updateCliente(Cliente cliente) {
		// Every entry with the same id is replaced, because the loop keeps going after a match.
		for (int i = 0; i < clientes.size(); i++) {
			if (clientes.get(i).getId() == cliente.getId()) {
				clientes.set(i, cliente);
			}
		}
	}

	public void statusBotoes(int opc, boolean status) {
		// opc 1 toggles Salvar and Cancelar; opc 2 toggles Novo, Excluir, Editar, the four
		// navigation buttons and Pesquisar; any other value changes nothing.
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
		// tfId is not in this list, so it keeps its own state.
		for (JComponent campo : new JComponent[] { tfNome, cbTipoPessoa, tfCpfCnpj, cbClassificacao, cbCidade, tfEndereco, tfCep, cbUf,
				tfTelefone, tfEmail, tfSite, taObservacao }) {
			campo.setEnabled(status);
		}
		// Focus moves to Nome only when fields are enabled.
		if (status) {
			tfNome.requestFocus();
		}
	}

	public void limpaCampos() {
		for (JTextComponent campo : new JTextComponent[] { tfId, tfNome, tfEndereco, tfCep, tfTelefone, tfEmail, tfSite, taObservacao }) {
			campo.setText("");
		}
		// The CPF/CNPJ field is emptied through its value instead of its text.
		tfCpfCnpj.setValue(null);
	}

	public void exibeDados(Cliente cliente) {
		// Precondition: cliente and cliente.getCidade() are not null. An unassigned id shows as
		// "0".
		tfId.setText(String.valueOf(cliente.getId()));
		tfNome.setText(cliente.getNome());
		// Setting the type first matters: a change fires mascaraCpfCnpj, which clears tfCpfCnpj,
		// so the record's CPF/CNPJ is put in only afterwards. Any value other than "JURÍDICA",
		// null included, shows as FÍSICA.
		cbTipoPessoa.setSelectedIndex(TIPOS_PESSOA[1].equals(cliente.getTipoPessoa()) ? 1 : 0);
		tfCpfCnpj.setValue(cliente.getCpf_cnpj());
		// The stored number is used directly as the combo index; JComboBox throws
		// IllegalArgumentException below -1 or past the last item.
		cbClassificacao.setSelectedIndex(cliente.getClassificacao());
		// Cleared first, so a city id not found in cidades leaves the combo blank instead of
		// showing the previous record's city.
		cbCidade.setSelectedIndex(-1);
		for (int i = 0; i < cidades.size(); i++) {
			// Matched by id, so the record's Cidade may be a different object from the one in the
			// list.
			if (cidades.get(i).getId() == cliente.getCidade().getId()) {
				cbCidade.setSelectedIndex(i);
			}
		}
		tfEndereco.setText(cliente.getEndereco());
		tfCep.setText(cliente.getCep());
		cbUf.setSelectedItem(cliente.getUf());
		tfTelefone.setText(cliente.getTelefone());
		tfEmail.setText(cliente.getEmail());
		tfSite.setText(cliente.getSite());
		taObservacao.setText(cliente.getObservacao());
	}

	public Cliente getCliente() {
		Cliente cliente = new Cliente();
		// A blank ID, as after limpaCampos, leaves the id at its default of 0.
		if (!tfId.getText().equals("")) {
			cliente.setId(Long.parseLong(tfId.getText()));
		}
		cliente.setNome(tfNome.getText());
		cliente.setTipoPessoa(String.valueOf(cbTipoPessoa.getSelectedItem()));
		cliente.setCpf_cnpj(textoMascara(tfCpfCnpj));
		cliente.setClassificacao(cbClassificacao.getSelectedIndex());
		// With no selection (-1) the record gets an empty Cidade with id 0 instead of null.
		cliente.setCidade(cbCidade.getSelectedIndex() >= 0 ? cidades.get(cbCidade.getSelectedIndex()) : new Cidade());
		cliente.setEndereco(tfEndereco.getText());
		cliente.setCep(textoMascara(tfCep));
		cliente.setUf((String) cbUf.getSelectedItem());
		cliente.setTelefone(textoMascara(tfTelefone));
		cliente.setEmail(tfEmail.getText());
		cliente.setSite(tfSite.getText());
		cliente.setObservacao(taObservacao.getText());
		return cliente;
	}

	/**
	 * Texto de um campo com máscara: vazio quando nenhum dígito foi preenchido
	 */
	private String textoMascara(JFormattedTextField campo) {
		// Only digits count: text made of mask literals and placeholders strips to nothing and
		// gives ""; if any digit remains, the whole formatted text is returned, literals included.
		return campo.getText().replaceAll("[^0-9]", "").isEmpty() ? "" : campo.getText();
	}
}
