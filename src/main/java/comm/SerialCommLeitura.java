/*
 * Reads weight frames from a serial scale through the gnu.io API and shows each parsed weight in a
 * Swing text field. The caller resolves the port with obterIdDaPorta and opens and configures it
 * with abrirPorta. Then lerDados takes the input stream, registers this object as the port
 * listener and starts a thread. Each DATA_AVAILABLE event runs serialEvent on the serial library's
 * thread, which picks a frame layout from digitos, parses the payload to a double, formats it with
 * the decimal count of the default scale and posts the text to the field on the Swing event
 * thread. fecharCom sets a volatile flag read by the frame wait loop and closes the port.
 */
package comm;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import model.facade.BalancaFacade;
import model.pojo.Balanca;

public class SerialCommLeitura implements Runnable, SerialPortEventListener {
	/** Variaveis de com */
	private String portaCom;
	private String localArquivo;
	private int velocidade;

	/** Variaveis de manipulação de informações */
	public int nodeBytes;
	private int baudrate;
	private int timeout;
	/**
	 * Frame layout selector for serialEvent: 0, 1, 3 and 5 each read a different frame, and any
	 * other value shows an error dialog and ends the event.
	 */
	private int digitos;

	private CommPortIdentifier cp;
	private SerialPort porta;
	private InputStream entrada;
	private Thread threadLeitura;

	public boolean escrita;
	private String peso;

	private boolean idPortaOk;

	private boolean portaOk;

	private boolean leitura;

	private String portaSerial;

	private JTextField tfPesoBruto;
	private Double pesoTratadoDouble;
	private int pesoTratadoInt;
	private JTextField tfStatusPeso;
	private JButton btSalvar;
	private JTextField tfSequencia;
	int sequencia = 0;
	/**
	 * Decimal places used when formatting the weight, taken from the scale whose getPadrao() is 1;
	 * if several match the last one in the list wins, and if none does it stays 0.
	 */
	private int digitosBalanca = 0;
	/**
	 * Loaded from BalancaFacade when the instance is created, before the constructor body scans
	 * it.
	 */
	private ArrayList<Balanca> balancas = BalancaFacade.listAll();
	private Double pesoTratado;
	/**
	 * True while mode 3 is still looking for a start byte; serialEvent sets it back to true after
	 * each parsed frame so the next frame is awaited again.
	 */
	private boolean aguardaQuadro = true;
	/**
	 * Volatile because fecharCom sets it from another thread than the serial event thread that
	 * polls it in the mode 3 wait loop; nothing shown resets it to 0.
	 */
	private volatile int comFechada = 0;
	/**
	 * Recreated on each event and emptied after each frame, so parsing only sees the payload of
	 * one frame.
	 */
	private StringBuffer bufferLeitura;

	/** Contrutor sem parametros */
	public SerialCommLeitura() {
	}

	/**
	 * Stores the port settings and the target Swing components, then scans the registered scales
	 * for the decimal count used by serialEvent.
	 */
	public SerialCommLeitura(String nomePorta, int taxaBaud, int tempo, int digito, JTextField tfPesoBruto, JTextField tfStatusPeso, JButton btSalvar, JTextField tfSequencia) {
		this.portaSerial = nomePorta;
		this.baudrate = taxaBaud;
		this.timeout = tempo;
		this.digitos = digito;
		this.tfPesoBruto = tfPesoBruto;
		this.tfStatusPeso = tfStatusPeso;
		this.btSalvar = btSalvar;
		this.tfSequencia = tfSequencia;
		for (int i = 0; i <= balancas.size() - 1; i++) {
			Balanca balanca = balancas.get(i);
			if (balanca.getPadrao() == 1) {
				this.digitosBalanca = balanca.getCasaDecimal();
			}
		}
	}

	/** Metodo para obter o nome da porta de comunicacao */
	public String getPortaCom() {
		return portaCom;
	}

	/** Metodo para alterar o nome da porta de comunicacao */
	public void setPortaCom(String portaCom) {
		this.portaCom = portaCom;
	}

	/** Metodo para obter o local onde o arquivo de leitura esta salvo */
	public String getLocalArquivo() {
		return localArquivo;
	}

	/** Metodo para alterar o local onde o arquivo de leitura esta salvo */
	public void setLocalArquivo(String localArquivo) {
		this.localArquivo = localArquivo;
	}

	/** Metodo para obter a velocidade da porta Com */
	public int getVelocidade() {
		return velocidade;
	}

	/** Metodo para alterar a velocidade da porta Com */
	public void setVelocidade(int velocidade) {
		this.velocidade = velocidade;
	}

	public void setPeso(String peso) {
		this.peso = peso;
	}

	public String getPeso() {
		return peso;
	}

	public int getDigitos() {
		return digitos;
	}

	public void setDigitos(int digitos) {
		this.digitos = digitos;
	}

	public String obterPorta() {

		return portaSerial;
	}

	public int obterBaudrate() {

		return baudrate;
	}

	public void habilitarEscrita() {
		// lerDados does nothing while escrita is true, so habilitarLeitura must run before reading
		// can start.
		escrita = true;
		leitura = false;
	}

	public void habilitarLeitura() {
		escrita = false;
		leitura = true;
	}

	public void obterIdDaPorta() {
		// Must run before abrirPorta, which opens the identifier stored in cp; an unknown port
		// name throws and lands in the catch, leaving idPortaOk false.
		try {
			cp = CommPortIdentifier.getPortIdentifier(portaSerial);
			if (cp == null) {
				JOptionPane.showMessageDialog(null, "Erro na Porta Serial!", "Erro", JOptionPane.ERROR_MESSAGE);
				idPortaOk = false;
			}
			idPortaOk = true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro obtendo ID da porta: Porta COM informada não existe\n Verifique as configurações da balança.", "Erro", JOptionPane.ERROR_MESSAGE);
			idPortaOk = false;
		}
	}

	public void abrirPorta() {
		try {
			// The second argument is how many milliseconds open waits for another owner to release
			// the port.
			porta = (SerialPort) cp.open("SerialCommLeitura", timeout);
			portaOk = true;
			// configurar os parametros de um porta serial
			porta.setSerialPortParams(baudrate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			porta.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
			// read() devolve -1 quando os dados acabam, como serialEvent espera ("Le até o fim dos dados")
			porta.enableReceiveTimeout(100);
		} catch (Exception e) {
			portaOk = false;
			JOptionPane.showMessageDialog(null, "Erro abrindo comunicação: Não foi possível abrir a Porta COM.", "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void lerDados() {
		// Needs abrirPorta to have succeeded; if the input stream cannot be obtained it returns
		// before registering the listener.
		if (escrita == false) {
			try {
				entrada = porta.getInputStream();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "Erro de stream: Porta COM informada não existe.", "Erro", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Criacao do listener como ouvinte da porta
			try {
				porta.addEventListener(this);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "Erro de listener: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
			}
			// Without this flag the port raises no DATA_AVAILABLE events, so serialEvent would
			// never run.
			porta.notifyOnDataAvailable(true);

			try {
				// The thread only runs run(), which pauses 500 ms and ends; the reading itself
				// happens in serialEvent.
				threadLeitura = new Thread(this);
				threadLeitura.start();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "Erro de Thead: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}

	}

	/** Método run() implementado da Interface. */
	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro de Thread: \n Cancele a pesagem e reinicie novamente." + e, "Erro", JOptionPane.ERROR_MESSAGE);
		}

	}

	/** Método para fechar a Com */
	public void fecharCom() {
		// Set before closing so the mode 3 wait loop leaves on its next check.
		comFechada = 1;
		try {
			if (porta != null) {
				porta.close();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Erro ao fechar a porta Com: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Metodo sobreposto da interface SerialPortEventListener. Método responsável
	 * por pegar eventos gerados pela classe SerialPort (eventos)
	 */
	@Override
	public void serialEvent(SerialPortEvent ev) {

		/** novoDado recebe os caractes lidos da entrada serial */
		int novoDado = 0;
		int contador = 0;

		/** Switch onde é verificado o evento ocorrido */
		switch (ev.getEventType()) {
		case SerialPortEvent.DATA_AVAILABLE:
			// A fresh buffer per event keeps bytes from an earlier event out of this one.
			bufferLeitura = new StringBuffer();
			/** Le até o fim dos dados */
			while (novoDado != -1) {

				/** Pega os dados um a um pela stream de entrada */
				if (digitos == 0) {
					try {
						novoDado = entrada.read();
						if (novoDado == -1) {
							break;
						}

						// Modes 0 and 1 start a frame at '@', 'D' or 'F' and then take a fixed
						// count of characters, 7 here and 8 in mode 1; any other byte is skipped
						// by continue, which also skips the parsing below.
						if ((char) novoDado == '@' || (char) novoDado == 'D' || (char) novoDado == 'F') {
							for (contador = 0; contador < 7; contador++) {
								novoDado = entrada.read();
								bufferLeitura.append((char) novoDado);
							}
						} else {
							continue;
						}
					} catch (IOException ioe) {
						JOptionPane.showMessageDialog(null, "Erro de leitura serial: " + ioe, "Erro", JOptionPane.ERROR_MESSAGE);
					}
				}

				if (digitos == 1) {
					try {
						novoDado = entrada.read();
						if (novoDado == -1) {
							break;
						}

						if ((char) novoDado == '@' || (char) novoDado == 'D' || (char) novoDado == 'F') {
							for (contador = 0; contador < 8; contador++) {
								novoDado = entrada.read();
								bufferLeitura.append((char) novoDado);
							}
						} else {
							continue;
						}
					} catch (IOException ioe) {
						JOptionPane.showMessageDialog(null, "Erro de leitura serial: " + ioe, "Erro", JOptionPane.ERROR_MESSAGE);
					}
				}

				if (digitos == 3) {
					try {
						// Discards bytes until STX (value 2), then takes nine characters; the loop
						// also ends once fecharCom has set comFechada.
						while (aguardaQuadro && comFechada == 0) {
							if (entrada.read() == 2) {
								for (contador = 0; contador <= 8; contador++) {
									novoDado = entrada.read();
									bufferLeitura.append((char) novoDado);
									System.out.println(bufferLeitura.toString());
								}
								aguardaQuadro = false;
							}
						}

					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (digitos == 5) {
					try {
						novoDado = entrada.read();
						// Mode 5 frames also begin at STX but carry eight characters, and all
						// eight are parsed as the number.
						if (novoDado == 2) {
							for (int i = 0; i < 8; i++) {
								novoDado = entrada.read();
								if (novoDado == 32) {
									System.out.println("Achei um espaço :P");
								}
								bufferLeitura.append((char) novoDado);
							}

						} else {
							continue;
						}
					} catch (IOException e) {
						JOptionPane.showMessageDialog(null, "Erro de leitura serial: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
					}
				}
				// SATURNO (2) e TOLEDO (4) não têm leitura: nada é lido da porta
				if (digitos != 0 && digitos != 1 && digitos != 3 && digitos != 5) {
					JOptionPane.showMessageDialog(null, "Configuração de comunicação serial inválida!", "Erro", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Reset here so the next mode 3 pass waits for a new STX.
				aguardaQuadro = true;
				if (digitos == 3) {
					// Drops the first four of the nine characters read; for example a payload
					// "abcd01250" leaves "01250", parsed as 1250.0. A non-numeric remainder makes
					// parseDouble throw NumberFormatException out of this handler.
					pesoTratado = Double.parseDouble(bufferLeitura.toString().substring(4));
				}
				if (digitos == 5) {
					System.out.println("A opção seleciona é Display Remoto ");
					pesoTratado = Double.parseDouble(bufferLeitura.toString());
				}
				if (digitos == 1 || digitos == 0) {
					pesoTratado = Double.parseDouble(bufferLeitura.toString());
				}
				System.out.println("Peso Tratado: " + pesoTratado);
				//Pasar apenas o peso tratado e setar o tf
				final String pesoVisor = String.format("%." + digitosBalanca + "f", pesoTratado).replace(",", ".");
				System.out.println("Peso Visor: " + pesoVisor);
				// Swing components must only be changed on the event dispatch thread, while
				// serialEvent runs on the serial library's thread, so the update is queued with
				// invokeLater.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tfPesoBruto.setText(pesoVisor);
						tfPesoBruto.transferFocus();
						tfPesoBruto.requestFocus();
					}
				});
				
				// Empties the buffer before the loop reads the next frame.
				bufferLeitura.setLength(0);

			}
		}
	}
	
	/**
	 * Builds a copy of texto without any occurrence of caractere, e.g. removeChar("1.250", '.')
	 * gives "1250"; an empty texto gives an empty result and a null texto throws
	 * NullPointerException at length().
	 */
	public static String removeChar(String texto, char caractere) {
        String resultado = "";

        for (int i = 0; i < texto.length(); i++) {
            if (texto.charAt(i) != caractere) {
                resultado += texto.charAt(i);
            }
        }
        return resultado;
    }


}
