/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster10 extends FullScreenPoster {
	public FullScreenPoster10() {
		super("https://posters.example/movie_ten.jpg");
	}
}
