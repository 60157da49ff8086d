/*
 * Shows the activation dialog for a demonstration install: a read-only code derived from the CPU
 * serial, a field for the activation key, and two buttons. Ativar writes the typed key into
 * activation.properties in the working directory, asks Unlock.verificaChave to judge it, and ends
 * the program on either a correct or a rejected result. Continuar exits when the key is rejected
 * and the stored weighing list has reached 50 entries, and also notifies CtrlFrmValidacao. The
 * panels and fields are built lazily by getters chained from initialize, and the window's close
 * box is disabled.
 */
package gui;

import activation.GetIdCpu;
import activation.Unlock;

import control.CtrlFrmValidacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import model.facade.PesagemFacade;
import model.pojo.Pesagem;

public class FrmValidacao extends FrmDialogPadrao {
					private static final long serialVersionUID = 1L;
					private JPanel pnContainer = null;
					private JPanel pnTop = null;
					private JPanel pnBottom = null;
					private JPanel pnCenter = null;
					private JButton btAtivar = null;
					private JButton btContinuar = null;	
					private JLabel lbUsuario = null;
					private JLabel lbSenha = null;
					private JLabel logo = null;
					private JTextField tfCodigoAtivacao = null;
					private JTextField tfChaveAtivacao = null;
					private JTextArea jTextArea = null;
					private JLabel jLabel = null;
					private SCP scp = null;
					/**
					 * Static, so the weighing list is loaded once when the class is first
					 * initialised, before any dialog exists; its size does not include weighings
					 * saved later in the same run.
					 */
					private static ArrayList<Pesagem> pesagens = PesagemFacade.listAll();
					
public FrmValidacao(SCP scp) throws UnsupportedEncodingException {
	super(scp);
	this.scp = scp;
	initialize();
}

private void initialize() throws UnsupportedEncodingException{
	this.setSize(399, 330);
	this.setPreferredSize(new Dimension(395, 315 ));
	this.setContentPane(getPnContainer());
	// The close box is ignored, so the user has to leave the dialog through Ativar or Continuar.
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/logoDigitron.png")));
	this.setCenterDesktop();
	this.setTitle(".: SCP - Sistema de Pesagem :.");
}

private JPanel getPnContainer() throws UnsupportedEncodingException{
	if(pnContainer == null){
		pnContainer = new JPanel();
		pnContainer.setLayout(new BorderLayout());
		pnContainer.add(getPnTop(), java.awt.BorderLayout.NORTH);
		pnContainer.add(getPnBottom(), java.awt.BorderLayout.SOUTH);
		pnContainer.add(getPnCenter(), java.awt.BorderLayout.CENTER);
	}
	return pnContainer;
}

private JPanel getPnTop(){
	if(pnTop == null){		
		logo=new JLabel();
        logo.setText("");
        logo.setIcon(new ImageIcon(getClass().getResource("/images/logo.png")));
		pnTop = new JPanel();
		pnTop.setLayout(new BorderLayout());
		// Width 0 works because BorderLayout stretches north and south panels across the window
		// and only uses their preferred height, fixed here at 60 pixels.
		pnTop.setPreferredSize(new Dimension(0,60));	
		pnTop.add(logo, java.awt.BorderLayout.CENTER);
	}
	return pnTop;
}

private JPanel getPnBottom(){
	if(pnBottom == null){
		GridLayout gridLayout = new GridLayout();
		gridLayout.setRows(1);
		gridLayout.setColumns(2);		
		pnBottom = new JPanel();
		pnBottom.setLayout(gridLayout);	
		pnBottom.setPreferredSize(new Dimension(0,60));		
		
		pnBottom.add(getBtAtivar(), null);
		pnBottom.add(getBtContinuar(), null);
	}
	return pnBottom;
}

private JPanel getPnCenter() throws UnsupportedEncodingException{
	if(pnCenter == null){
		// Column 0 holds the right-aligned labels; column 1 holds the text area in row 0, the code
		// field in row 1, the key field in row 2 and a spacer in row 3. Only the text area's
		// constraints set weighty, so it takes all spare vertical space.
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 3;
		jLabel = new JLabel();
		jLabel.setText("   ");
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.weightx = 1.0D;
		gridBagConstraints6.weighty = 1.0D;
		gridBagConstraints6.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.weightx = 1.0D;
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
		gridBagConstraints22.fill = GridBagConstraints.BOTH;
		gridBagConstraints22.gridy = 1;
		gridBagConstraints22.weightx = 1.0D;
		gridBagConstraints22.gridx = 1;
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.fill = GridBagConstraints.BOTH;
		gridBagConstraints21.insets = new Insets(0, 5, 0, 3);
		gridBagConstraints21.gridy = 2;
		lbSenha = new JLabel();
		lbSenha.setText("Ativação:");
		lbSenha.setHorizontalAlignment(SwingConstants.RIGHT);
		lbSenha.setFont(new Font("Dialog", Font.BOLD, 18));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints2.gridy = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 5, 0, 3);
		gridBagConstraints.gridy = 1;
		lbUsuario = new JLabel();
		lbUsuario.setText("Código:");
		lbUsuario.setHorizontalAlignment(SwingConstants.RIGHT);
		lbUsuario.setHorizontalTextPosition(SwingConstants.TRAILING);
		lbUsuario.setFont(new Font("Dialog", Font.BOLD, 18));
		pnCenter = new JPanel();
		pnCenter.setLayout(new GridBagLayout());
		pnCenter.setBackground(new Color(187, 218, 234));
		pnCenter.add(lbUsuario, gridBagConstraints);
		pnCenter.add(lbSenha, gridBagConstraints21);
		pnCenter.add(getTfCodigoAtivacao(), gridBagConstraints22);
		pnCenter.add(getTfChaveAtivacao(), gridBagConstraints3);	
		pnCenter.add(getJTextArea(), gridBagConstraints6);	
		// The three-space label only reserves a row of height below the key field.
		pnCenter.add(jLabel, gridBagConstraints7);
	}	
	return pnCenter;
}

public JButton getBtAtivar(){
	if(btAtivar == null){
		btAtivar = new JButton();
		btAtivar.setText("Ativar");
		btAtivar.setIcon(new ImageIcon(getClass().getResource("/images/btSalvar.png")));
		btAtivar.setName("btEntrar");
		btAtivar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				
				// The key comes from tfChaveAtivacao, the editable field, not from the read-only
				// code field.
				String codAtivacao = tfChaveAtivacao.getText();
				
				Properties properties = new Properties();
				try {
					// The path is relative, so the file is resolved against the process's working
					// directory; it must already exist, and any read failure shows a warning and
					// ends the program with status 0.
					FileInputStream in = new FileInputStream("activation.properties"); 
					properties.load(in);
					in.close();
					// Only codAtivacao is replaced; other keys loaded from the file are kept and
					// written back below.
					properties.setProperty("codAtivacao",codAtivacao);
					
				   }catch(Exception e1) {
					   JOptionPane.showMessageDialog(null, "Erro na leitura do arquivo de propriedades: "+e1,"Aviso",JOptionPane.WARNING_MESSAGE);	
					   System.exit(0);
				   }	
					 				 
					File file = new File("activation.properties");	
					FileOutputStream fos = null; 
					try {
					    // The file is rewritten in full; a write failure is only printed, and the
					    // flow still continues to the key check.
					    fos = new FileOutputStream(file); 
					    properties.store(fos, "CONFIGURACOES SISTEMA GRAVITY");					        
					    fos.close();
					    		  
					} catch (IOException ex) {				 
					    System.out.println(ex.getMessage());
					    ex.printStackTrace();				 
					}
				
				// verificaChave is called separately for each branch; a result of 1 shows two
				// messages asking the user to restart and exits with status 1, while any result
				// other than 1 or -1 leaves the dialog open with no message.
				if(Unlock.verificaChave() == 1){
					String mensagem = "Chave de ativação correta!";
					JOptionPane.showMessageDialog(null, mensagem, "Empresa Exemplo", JOptionPane.WARNING_MESSAGE);
			        JOptionPane.showMessageDialog(null, "O programa será finalizado, reinicie para efetivar a ativação.", " \nEmpresa Exemplo", JOptionPane.WARNING_MESSAGE);
			        System.exit(1);
			        SCP scp = new SCP();
					scp.setDefaultCloseOperation(SCP.EXIT_ON_CLOSE);
					FrmLogin frmLogin = new FrmLogin(scp);       
				    frmLogin.setModal(true);
					frmLogin.setVisible(true);
					scp.initialize();
					scp.setDefaultCloseOperation(SCP.EXIT_ON_CLOSE);
					scp.setVisible(true);
					
				}
				
				// A rejected key shows an error and also ends the program with status 1.
				if(Unlock.verificaChave() == -1){
					String mensagem = "Chave de ativação incorreta.\n";
					JOptionPane.showMessageDialog(null, mensagem, "Empresa Exemplo", JOptionPane.WARNING_MESSAGE);
					System.exit(1);
				}
				
			}
		});
	}
	return btAtivar;
}

public JButton getBtContinuar(){
	if(btContinuar == null){
		btContinuar = new JButton();
		btContinuar.setText("Continuar ");
		btContinuar.setIcon(new ImageIcon(getClass().getResource("/images/btProsseguir.png")));
		btContinuar.setName("btContinuar");
		btContinuar.addActionListener(new ActionListener(){	
			public void actionPerformed(ActionEvent e){
			
				// With a rejected key and at least 50 weighings in the list loaded at class
				// initialisation, the program exits; otherwise this listener does nothing and the
				// click is left to CtrlFrmValidacao.
				if(Unlock.verificaChave() == -1 && pesagens.size() >= 50 ) {
					JOptionPane.showMessageDialog(new JFrame(), "<html><font color=red> O Sistema atingiu seu limite de 50 pesagens. Adquira a ativação para continuar utilizando.</font>", "Informação", JOptionPane.INFORMATION_MESSAGE );
				  
				  System.exit(1);
				}
		    } 
		});
		
		// Registered in addition to the limit check above, so one click notifies both listeners.
		btContinuar.addActionListener(new CtrlFrmValidacao (this));
			
	}	
	return btContinuar;
}


private JTextField getTfCodigoAtivacao() throws UnsupportedEncodingException{
	if(tfCodigoAtivacao == null){		
		tfCodigoAtivacao = new JTextField();
		tfCodigoAtivacao.setEditable(false);
		tfCodigoAtivacao.setHorizontalAlignment(SwingConstants.CENTER);
		tfCodigoAtivacao.setFont(new Font("Verdana", Font.BOLD, 12));
		
		//---FAZ O CALCULO DE CRIPTOGRAFIA NECESSáRIO PARA CHECAR-----------
		int serial = 0;
		// The serial's bytes, taken in the platform default charset, are added as signed Java
		// bytes. If they sum to 700, the square 490000 times 15973 gives 7826770000, shown as
		// decimal text.
		String cpuSerial= GetIdCpu.getCPUSerial(); 
		byte [] cpuBytes = cpuSerial.getBytes();				
		
		for(int i=0; i <cpuBytes.length; i++){
		serial = serial + cpuBytes[i];		
		}
		
		// Math.pow returns a double, and the cast applies to it before the multiply, so the
		// product is computed in long arithmetic.
		long result = (long) Math.pow(serial, 2) * 15973L;				
		tfCodigoAtivacao.setText(Long.toString(result));		
	}
	return tfCodigoAtivacao;
}


private JTextField getTfChaveAtivacao(){
	if(tfChaveAtivacao == null){	
		tfChaveAtivacao = new JTextField();
	// The key field starts as "0", so pressing Ativar without typing stores "0" as codAtivacao.
	tfChaveAtivacao.setText("0");
	tfChaveAtivacao.setBackground(new Color(240, 240, 240));
	}
	return tfChaveAtivacao;	
}

private JTextArea getJTextArea() {
	if (jTextArea == null) {
		jTextArea = new JTextArea();
		// Read-only and sharing the centre panel's background colour 187, 218, 234, so the text
		// appears without a visible box.
		jTextArea.setText("\nO sistema está na versão demonstração,\npara ativá-lo, adquira a chave, informando\no código abaixo pelo telefone:\n\n        (99) 5555-0100");
		jTextArea.setFont(new Font("Verdana", Font.PLAIN, 11));
		jTextArea.setBackground(new Color(187, 218, 234));
		jTextArea.setEditable(false);
	}
	return jTextArea;
}

}
