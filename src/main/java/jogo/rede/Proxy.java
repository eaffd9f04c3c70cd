/*
 * Declares connect, disconnect and match-start operations, each of which throws
 * UnsupportedOperationException.
 */
package jogo.rede;

public class Proxy {
	public void iniciarPartida(int qtdeJogadores) {
		throw new UnsupportedOperationException();
	}

	public void desconectar() {
		throw new UnsupportedOperationException();
	}

	public boolean conectar(String servidor, String nome) {
		throw new UnsupportedOperationException();
	}
}
