/*
 * Edits the stored configuration record with id 1 through a Swing dialog holding one tab of
 * checkboxes and a directory field. The constructor loads that record into the shared configuracao
 * object before any widget exists, and each lazy getter then seeds its checkbox from a 0/1 flag of
 * that object. Salvar writes the directory text to a file in the working directory, copies seven
 * flags back and calls the facade update, while getConfiguracao copies all fourteen flags on
 * demand. A few action listeners keep the "all weighing data" box apart from the single-field
 * boxes.
 */
package gui;

import control.CtrlFrmConfiguracao;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import model.facade.ConfiguracaoFacade;
import model.pojo.Configuracao;

/**
 * Extends FrmDialogPadrao so it can use setCenterDesktop to place itself in the middle of the
 * screen.
 */
public class FrmConfiguracoes extends FrmDialogPadrao {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private JPanel pnBottom = null;
	private JPanel pnCenter = null;
	private JTabbedPane tpConfiguracoes = null;
	private JPanel pnCamposObrigatorios = null;
	private JCheckBox chkCpfCnpj = null;
	private JCheckBox chkEndereco = null;
	private JCheckBox chkTelefone = null;
	private JCheckBox chkEmail = null;
	private JButton btSalvar = null;
	private JButton btSair = null;

	/**
	 * Built during field initialization, so it receives this dialog before the constructor body
	 * has restored the record or built any component.
	 */
	private CtrlFrmConfiguracao control = new CtrlFrmConfiguracao(this);	
	private ArrayList<String> sgbd = new ArrayList<String>();
	private ArrayList<String> classes = new ArrayList<String>();

	/**
	 * The one record shared by the checkbox getters, which read it once when each box is built,
	 * and by the save listener and getConfiguracao, which write into it.
	 */
	private Configuracao configuracao = new Configuracao();
	private JCheckBox chkVolume = null;
	private JCheckBox chkExcluirLotePesagens = null;
	/**
	 * Unlike most fields, this is not built by a lazy getter but inside getPnCamposObrigatorios,
	 * so it stays null until the content pane has been built.
	 */
	private JTextField tfDiretorioTXT;
	private JCheckBox chkDataHora = null;
	private JCheckBox chkCodigoProduto;
	private JLabel lblOpcoesDoArquivo;
	private JCheckBox chkCodigoLote;
	private JCheckBox chkPesoBrutoLiquidoTara;
	private JCheckBox chkSeparador;
	private JCheckBox chkGravarUnicoArquivo;
	private JCheckBox chkUltimaPesagem;
	private JCheckBox chkTodosDadosPesagem;
		
	
	/**
	 * Loads the stored configuration and builds the dialog.
	 */
	public FrmConfiguracoes(Frame owner) {
		super(owner);
		sgbd.add("derby");
		sgbd.add("mysql");
		sgbd.add("postgresql");
	
		classes.add("org.apache.derby.jdbc.EmbeddedDriver");
		classes.add("com.mysql.jdbc.Driver"); 
		classes.add("org.postgresql.Driver");
	
		
		// The id must be set before restore, and restore must run before initialize, because every
		// checkbox getter reads its initial state from configuracao while initialize builds the
		// panels.
		configuracao.setId(1L);
		ConfiguracaoFacade.restore(configuracao);

		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The size must be set before setCenterDesktop, which centers using the current width and
		// height.
		this.setSize(438, 590);
		this.setResizable(false);
		this.setCenterDesktop();
		this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("Configurações");
		this.setContentPane(getMainContainer());

		
		// This read must come after setContentPane, because tfDiretorioTXT is only created while
		// that call builds the panels. The file name is relative to the working directory, and
		// only its first line is used, so a file written by the save listener comes back as the
		// same path. A missing file only prints a stack trace and leaves the field empty.
		try {
			FileReader lerArquivo = new FileReader("CaminhoDiretórioTXT.txt");
			BufferedReader lerArq = new BufferedReader(lerArquivo);
			
			String linha = lerArq.readLine();
			if (linha != null) {
				this.tfDiretorioTXT.setText(linha.toString());
			}
			lerArq.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method initializes mainContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainContainer() {
		if (mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getPnBottom(), BorderLayout.SOUTH);
			mainContainer.add(getPnCenter(), BorderLayout.CENTER);
		}
		return mainContainer;
	}

	/**
	 * This method initializes pnBottom	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnBottom() {
		if (pnBottom == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			pnBottom = new JPanel();
			pnBottom.setLayout(gridLayout);
			// Only the height of 60 matters here, since BorderLayout.SOUTH stretches the panel to
			// the full width.
			pnBottom.setPreferredSize(new Dimension(0, 60));
			pnBottom.add(getBtSalvar(), null);
			pnBottom.add(getBtSair(), null);
		}
		return pnBottom;
	}

	/**
	 * This method initializes pnCenter	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnCenter() {
		if (pnCenter == null) {
			pnCenter = new JPanel();
			// With a null layout the tabbed pane is drawn only where its setBounds places it.
			pnCenter.setLayout(null);
			pnCenter.add(getTpConfiguracoes(), null);
		}
		return pnCenter;
	}

	/**
	 * This method initializes tpConfiguracoes	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getTpConfiguracoes() {
		if (tpConfiguracoes == null) {
			tpConfiguracoes = new JTabbedPane();
			// With a height of 485 from y 5, the pane ends at 490, which leaves room above the
			// 60-pixel button row in the 590-pixel dialog.
			tpConfiguracoes.setBounds(new Rectangle(5, 5, 421, 485));
			tpConfiguracoes.addTab("Campos Obrigatórios", null,
					getPnCamposObrigatorios(), null);

		}
		return tpConfiguracoes;
	}

	/**
	 * This method initializes pnCamposObrigatorios	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnCamposObrigatorios() {
		if (pnCamposObrigatorios == null) {
			
			
			pnCamposObrigatorios = new JPanel();
			// Null layout, so the order of the add calls does not set the layout. The vertical
			// order comes from each setBounds call: volume at y 3, then address, phone, email and
			// CPF up to 99, delete at 123, the file options from 154 to 382, and the directory row
			// at 408 and 425.
			pnCamposObrigatorios.setLayout(null);
			
			pnCamposObrigatorios.add(getChkCpfCnpj(), null);
			pnCamposObrigatorios.add(getChkEndereco(), null);
			pnCamposObrigatorios.add(getChkTelefone(), null);
			pnCamposObrigatorios.add(getChkEmail(), null);
			pnCamposObrigatorios.add(getChkVolume(), null);
			pnCamposObrigatorios.add(getChkExcluirLotePesagens(), null);
			
			JLabel lblSalvartxtPesagens = new JLabel("Salvar .TXT pesagens em:");
			lblSalvartxtPesagens.setSize(new Dimension(396, 14));
			lblSalvartxtPesagens.setPreferredSize(new Dimension(396, 14));
			lblSalvartxtPesagens.setBounds(10, 408, 395, 14);
			pnCamposObrigatorios.add(lblSalvartxtPesagens);
			
			
			tfDiretorioTXT = new JTextField();			
			// The field is 316 wide from x 10, so it ends at x 326, where the Localizar button
			// begins.
			tfDiretorioTXT.setBounds(10, 425, 316, 20);
			pnCamposObrigatorios.add(tfDiretorioTXT);
			tfDiretorioTXT.setColumns(10);
			
			JButton btnLocalizar = new JButton("Localizar");

			btnLocalizar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A new chooser opens in the working directory each time and accepts folders
					// only. Its return value is ignored, so the text is replaced only when
					// getSelectedFile gives a non-null folder.
					JFileChooser jfc = new JFileChooser();
					File f = new File(System.getProperty("user.dir"));
					jfc.setCurrentDirectory(f);
					jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					jfc.showOpenDialog(null);
					
			        File arquivo = jfc.getSelectedFile();
			        
			        if (arquivo != null) {
			        	tfDiretorioTXT.setText(arquivo.getAbsolutePath());
			        }
				}
			});
			btnLocalizar.setBounds(326, 425, 80, 21);
			pnCamposObrigatorios.add(btnLocalizar);
			
			pnCamposObrigatorios.add(getChkDataHora());
			pnCamposObrigatorios.add(getChkCodigoProduto());
			pnCamposObrigatorios.add(getLblOpcoesDoArquivo());
			pnCamposObrigatorios.add(getChkCodigoLote());
			pnCamposObrigatorios.add(getChkPesoBrutoLiquidoTara());
			pnCamposObrigatorios.add(getChkSeparador());
			pnCamposObrigatorios.add(getChkGravarUnicoArquivo());
			pnCamposObrigatorios.add(getChkUltimaPesagem());
			pnCamposObrigatorios.add(getChkTodosDadosPesagem());
			
			JLabel lblOpcoesDeGravacao = new JLabel("Opções de Gravação do Arquivo Texto:");
			lblOpcoesDeGravacao.setFont(new Font("Tahoma", Font.BOLD, 11));
			lblOpcoesDeGravacao.setBounds(10, 309, 395, 14);
			pnCamposObrigatorios.add(lblOpcoesDeGravacao);
			
		}
		return pnCamposObrigatorios;
	}

	/**
	 * This method initializes chkCpfCnpj	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkCpfCnpj() {
		if (chkCpfCnpj == null) {
			chkCpfCnpj = new JCheckBox();
			chkCpfCnpj.setVisible(true);
			chkCpfCnpj.setBounds(new Rectangle(10, 99, 395, 21));
			chkCpfCnpj.setText("CPF / CNPJ / RG");			
			// Any non-zero stored value checks the box. The save paths write back only 1 or 0. The
			// other field checkboxes follow the same rule.
			chkCpfCnpj.setSelected(configuracao.getCpf_cnpj() != 0);
		}
		return chkCpfCnpj;
	}
	
	
	/**
	 * This method initializes chkExcluirLotePesagens
	 * 	
	 * @return javax.swing.JCheckbox	
	 */
	private JCheckBox getChkExcluirLotePesagens() {
		if (chkExcluirLotePesagens == null) {
			chkExcluirLotePesagens = new JCheckBox();
			chkExcluirLotePesagens.setBounds(10, 123, 395, 23);
			chkExcluirLotePesagens.setText("Excluir Lote/Pesagens");
			chkExcluirLotePesagens.setSelected(this.configuracao.getExclusao() != 0);
		}
		return chkExcluirLotePesagens;
	}

	/**
	 * This method initializes chkEndereco	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkEndereco() {
		if (chkEndereco == null) {
			chkEndereco = new JCheckBox();
			chkEndereco.setVisible(true);
			chkEndereco.setBounds(new Rectangle(10, 27, 395, 21));
			chkEndereco.setText("Endereço");
			chkEndereco.setSelected(configuracao.getEndereco() != 0);
		}
		return chkEndereco;
	}

	/**
	 * This method initializes chkTelefone	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkTelefone() {
		if (chkTelefone == null) {
			chkTelefone = new JCheckBox();
			chkTelefone.setVisible(true);
			chkTelefone.setBounds(new Rectangle(10, 51, 395, 21));
			chkTelefone.setText("Telefone");
			chkTelefone.setSelected(configuracao.getTelefone() != 0);
		}
		return chkTelefone;
	}

	/**
	 * This method initializes chkEmail	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkEmail() {
		if (chkEmail == null) {
			chkEmail = new JCheckBox();
			chkEmail.setVisible(true);
			chkEmail.setBounds(new Rectangle(10, 75, 395, 21));
			chkEmail.setText("Email");
			chkEmail.setSelected(configuracao.getEmail() != 0);
		}
		return chkEmail;
	}

	/**
	 * This method initializes btSalvar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtSalvar() {
		if (btSalvar == null) {
			btSalvar = new JButton();
			btSalvar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					try {
						// FileWriter overwrites the file. The path is written without a line
						// ending, so the constructor's readLine returns it whole. A failed write
						// is only printed, and the flags below are still copied and updated.
						FileWriter escreverArquivo = new FileWriter("CaminhoDiretórioTXT.txt");						
						BufferedWriter escreverArq = new BufferedWriter(escreverArquivo);
						
						escreverArq.write(tfDiretorioTXT.getText().toString());
						escreverArq.close();
						
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
				}
					
					// Only these seven flags are copied back here. The file-option flags are
					// written into configuracao only when getConfiguracao is called.
					if (chkCpfCnpj.isSelected()) {
						configuracao.setCpf_cnpj(1);
					} else {
						configuracao.setCpf_cnpj(0);
					}
					
					if (chkEmail.isSelected()) {
						configuracao.setEmail(1);
					} else {
						configuracao.setEmail(0);
					}
					
					if (chkEndereco.isSelected()) {
						configuracao.setEndereco(1);
					} else {
						configuracao.setEndereco(0);
					}
					
					if (chkExcluirLotePesagens.isSelected()) {
						configuracao.setExclusao(1);
					} else {
						configuracao.setExclusao(0);
					}
					
					// Unlike getConfiguracao, this stores the data-and-time box through
					// setPesoDataHora and not setInserirDataHora.
					if (chkDataHora.isSelected()) {
						configuracao.setPesoDataHora(1);
					} else {
						configuracao.setPesoDataHora(0);
					}
					
					if (chkTelefone.isSelected()) {
						configuracao.setTelefone(1);
					} else {
						configuracao.setTelefone(0);
					}
					
					if (chkVolume.isSelected()) {
						configuracao.setVolume(1);
					} else {
						configuracao.setVolume(0);
					}
					
					// This sends the same shared object that the getters read from, so the dialog
					// and the stored record agree after a successful update.
					ConfiguracaoFacade.update(configuracao);			
				}
			});
			btSalvar.setText("Salvar");
			btSalvar.setName("btSalvar");
			// The icon must be on the classpath under /images. A missing resource makes
			// getResource return null, and the ImageIcon constructor then fails while the dialog
			// is being built.
			btSalvar.setIcon(new ImageIcon(getClass().getResource("/images/btSalvar.png")));
			// Both buttons share this.control as a listener, and setName gives each one a distinct
			// name that can be read back through getName.
			btSalvar.addActionListener(this.control);
		}
		return btSalvar;
	}

	/**
	 * This method initializes btSair	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtSair() {
		if (btSair == null) {
			btSair = new JButton();
			btSair.setText("Sair");
			btSair.setName("btSair");
			btSair.setIcon(new ImageIcon(getClass().getResource("/images/btSair.png")));
			btSair.addActionListener(this.control);
		}
		return btSair;
	}


	/**
	 * @return the configuracao
	 */
	public Configuracao getConfiguracao() {
		// This must be called only after initialize has built every checkbox. It returns the
		// shared object itself after overwriting fourteen flags with 1 for checked and 0 for
		// unchecked.
		configuracao.setCpf_cnpj((this.chkCpfCnpj.isSelected()) ? 1 : 0);
		configuracao.setEndereco((this.chkEndereco.isSelected()) ? 1 : 0);
		configuracao.setTelefone((this.chkTelefone.isSelected()) ? 1 : 0);
		configuracao.setEmail((this.chkEmail.isSelected()) ? 1 : 0);
		configuracao.setVolume((this.chkVolume.isSelected()) ? 1 : 0);
		configuracao.setExclusao((this.chkExcluirLotePesagens.isSelected()) ? 1 : 0);
		configuracao.setInserirCodigoProduto((this.chkCodigoProduto.isSelected()) ? 1 : 0);
		configuracao.setInserirCodigoLote((this.chkCodigoLote.isSelected()) ? 1 : 0);
		configuracao.setInserirDataHora((this.chkDataHora.isSelected()) ? 1 : 0);
		configuracao.setSeparadorPtoVirgula((this.chkSeparador.isSelected()) ? 1 : 0);
		configuracao.setDadosArquivoUnico((this.chkGravarUnicoArquivo.isSelected()) ? 1 : 0);
		configuracao.setDadosUltimaPesagem((this.chkUltimaPesagem.isSelected()) ? 1 : 0);
		// Unchecked means only the net weight is written
		configuracao.setApenasPeso((this.chkPesoBrutoLiquidoTara.isSelected()) ? 0 : 1);
		configuracao.setTodosDadosPesagem((this.chkTodosDadosPesagem.isSelected()) ? 1 : 0);
		return configuracao;
	}
	
	/**
	 * This method initializes chkVolume	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkVolume() {
		if (chkVolume == null) {
			chkVolume = new JCheckBox();
			chkVolume.setBounds(new Rectangle(10, 3, 395, 21));
			chkVolume.setText("Cálculo de Volume");
			chkVolume.setSelected(configuracao.getVolume() != 0);
		}
		return chkVolume;
	}
	
	/**
	 * This method initializes chkDataHora	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getChkDataHora() {
		if (chkDataHora == null) {
			chkDataHora = new JCheckBox();			
			// ActionEvents come from user clicks and not from setSelected, so the loaded state can
			// show this box and chkTodosDadosPesagem both checked. Clicking this box in either
			// direction clears the all-data box. The product and lot boxes below behave the same
			// way.
			chkDataHora.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chkTodosDadosPesagem.setSelected(false);
				}
			});
			chkDataHora.setText("Adicionar Data e Hora");
			// This false value is overwritten two lines later by the stored flag. The same applies
			// to the other option boxes.
			chkDataHora.setSelected(false);
			chkDataHora.setBounds(10, 223, 395, 23);
			chkDataHora.setSelected(configuracao.getInserirDataHora() != 0);
		}
		return chkDataHora;
	}
	
	
	private JCheckBox getChkCodigoProduto() {
		if (chkCodigoProduto == null) {
			chkCodigoProduto = new JCheckBox();
			chkCodigoProduto
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							chkTodosDadosPesagem.setSelected(false);
						}
					});
			chkCodigoProduto.setText("Adicionar Código de Produto");
			chkCodigoProduto.setSelected(false);
			chkCodigoProduto.setBounds(10, 171, 395, 23);
			chkCodigoProduto.setSelected(configuracao.getInserirCodigoProduto() != 0);
		}
		return chkCodigoProduto;
	}
	
	
	
	private JLabel getLblOpcoesDoArquivo() {
		if (lblOpcoesDoArquivo == null) {
			lblOpcoesDoArquivo = new JLabel("Opções do Arquivo Texto:");
			lblOpcoesDoArquivo.setFont(new Font("Tahoma", Font.BOLD, 11));
			lblOpcoesDoArquivo.setBounds(10, 154, 395, 14);
		}
		return lblOpcoesDoArquivo;
	}
	
	
	private JCheckBox getChkCodigoLote() {
		if (chkCodigoLote == null) {
			chkCodigoLote = new JCheckBox();
			chkCodigoLote
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							chkTodosDadosPesagem.setSelected(false);
						}
					});
			chkCodigoLote.setText("Adicionar Código de Lote");
			chkCodigoLote.setSelected(false);
			chkCodigoLote.setBounds(10, 197, 395, 23);
			chkCodigoLote.setSelected(configuracao.getInserirCodigoLote() != 0);
		}
		return chkCodigoLote;
	}
	
	
	private JCheckBox getChkPesoBrutoLiquidoTara() {
		if (chkPesoBrutoLiquidoTara == null) {
			chkPesoBrutoLiquidoTara = new JCheckBox();
			chkPesoBrutoLiquidoTara
					.setText("Peso Bruto, Líquido e Tara (Desmarcado adiciona apenas peso líquido)");
			chkPesoBrutoLiquidoTara.setSelected(false);
			chkPesoBrutoLiquidoTara.setBounds(10, 275, 395, 23);
			// Checked for any stored value except 1. For example, a stored 0 shows the box checked
			// and a stored 1 shows it unchecked.
			chkPesoBrutoLiquidoTara.setSelected(configuracao.getApenasPeso() != 1);
		}
		return chkPesoBrutoLiquidoTara;
	}
	
	private JCheckBox getChkSeparador() {
		if (chkSeparador == null) {
			chkSeparador = new JCheckBox();
			chkSeparador
					.setText("Usar ; como separador (Desmacado indica espaço como separador)");
			chkSeparador.setSelected(false);
			chkSeparador.setBounds(10, 249, 395, 23);
			chkSeparador.setSelected(configuracao.getSeparadorPtoVirgula() != 0);
		}
		return chkSeparador;
	}
	
	
	private JCheckBox getChkGravarUnicoArquivo() {
		if (chkGravarUnicoArquivo == null) {
			chkGravarUnicoArquivo = new JCheckBox();
			chkGravarUnicoArquivo
					.setText("Gravar informação em um único arquivo");
			chkGravarUnicoArquivo.setSelected(false);
			chkGravarUnicoArquivo.setBounds(10, 330, 395, 23);
			chkGravarUnicoArquivo.setSelected(configuracao.getDadosArquivoUnico() != 0);
		}
		return chkGravarUnicoArquivo;
	}
	
	
	private JCheckBox getChkUltimaPesagem() {
		if (chkUltimaPesagem == null) {
			chkUltimaPesagem = new JCheckBox();
			chkUltimaPesagem
					.setText("Gravar somente a última pesagem");
			chkUltimaPesagem.setSelected(false);
			chkUltimaPesagem.setBounds(10, 356, 395, 23);
			chkUltimaPesagem.setSelected(configuracao.getDadosUltimaPesagem() != 0);
		}
		return chkUltimaPesagem;
	}
	
	private JCheckBox getChkTodosDadosPesagem() {
		if (chkTodosDadosPesagem == null) {
			chkTodosDadosPesagem = new JCheckBox();
			chkTodosDadosPesagem
					.addActionListener(new ActionListener() {
						// Any click on this box, checking or unchecking it, clears the product,
						// lot, date-and-time and gross/net/tare boxes. The separator, single-file
						// and last-weighing boxes are left alone.
						public void actionPerformed(ActionEvent e) {
							chkCodigoProduto.setSelected(false);
							chkCodigoLote.setSelected(false);
							chkDataHora.setSelected(false);
							chkPesoBrutoLiquidoTara.setSelected(false);
						}
					});
			chkTodosDadosPesagem.setText("Gravar todos os dados da pesagem");
			chkTodosDadosPesagem.setSelected(false);
			chkTodosDadosPesagem.setBounds(10, 382, 395, 23);
			chkTodosDadosPesagem.setSelected(configuracao.getTodosDadosPesagem() != 0);
		}
		return chkTodosDadosPesagem;
	}
	

	
}
