/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster13 extends FullScreenPoster {
	public FullScreenPoster13() {
		super("https://posters.example/movie_thirteen.jpg");
	}
}
